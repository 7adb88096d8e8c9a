package com.pribezo.grevocab.persistence

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Builds a query, update or delete on one table. Each selection is put in parentheses and joined
 * with AND; its arguments are bound as parameters.
 */
class QueryBuilder {
    private var table = ""
    private val selections = ArrayList<String>()
    private val args = ArrayList<String>()

    fun table(table: String) = apply { this.table = table }

    fun where(selection: String?, selectionArgs: Array<String>?) = apply {
        if (!selection.isNullOrEmpty()) selections.add("($selection)")
        selectionArgs?.let { args.addAll(it) }
    }

    private fun selection() = if (selections.isEmpty()) null else selections.joinToString(" AND ")

    fun query(db: SQLiteDatabase, columns: Array<String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?): Cursor =
        db.query(table, columns, selection(), args.toTypedArray(), groupBy, having, orderBy, limit)

    fun update(db: SQLiteDatabase, values: ContentValues) = db.update(table, values, selection(), args.toTypedArray())

    fun delete(db: SQLiteDatabase) = db.delete(table, selection(), args.toTypedArray())
}
