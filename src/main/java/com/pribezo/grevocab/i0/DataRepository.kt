/*
 * Turns OurContentProvider rows into API objects: toGroup reads one row by column name,
 * getPurchasedTests a whole query by position.
 */
package com.pribezo.grevocab.i0

import android.content.Context
import android.database.Cursor
import com.pribezo.grevocab.api.pojos.Group
import com.pribezo.grevocab.api.pojos.PurchasedTests
import com.pribezo.grevocab.persistence.OurContentProvider

/**
 * Reads groups and purchased tests from OurContentProvider.
 */
class DataRepository(private val context: Context) {

    /**
     * A group row of the provider's mix query, whose count column is the group's number of words.
     */
    fun toGroup(cursor: Cursor) = Group().apply {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column.
        id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
        name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
        description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
        // SQLite has no boolean type; any non-zero stored value reads as true.
        isHighFreq = cursor.getInt(cursor.getColumnIndexOrThrow("isHighFreq")) != 0
        progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"))
        totalWords = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
    }

    fun getPurchasedTests() = ArrayList<PurchasedTests>().apply {
        // A null cursor yields an empty list; use closes the cursor afterwards.
        context.contentResolver.query(OurContentProvider.purchasedTestsUri, null, null, null, null)?.use {
            while (it.moveToNext()) {
                // Positions 0 to 3 follow DatabaseHelper's column order: id, name, description,
                // time.
                add(PurchasedTests(it.getInt(0), it.getString(1), it.getString(2), it.getInt(3)))
            }
        }
    }
}
