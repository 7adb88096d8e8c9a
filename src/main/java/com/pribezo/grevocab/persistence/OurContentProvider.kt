/*
 * Exposes the app's SQLite tables through an Android ContentProvider. A shared UriMatcher turns
 * each of the seven public URIs into a code from 0 to 6, and every data method switches on that
 * code to pick a table name. Reads and deletes/updates go through QueryBuilder: where() then
 * table(), then query, delete or update on the database from the helper. Inserts call
 * SQLiteDatabase directly, and every write method notifies the resolver on the request URI.
 * onCreate must set dbHelper before any data call, and applyBatch and bulkInsert wrap their writes
 * in a single transaction.
 */
package com.pribezo.grevocab.persistence

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.OperationApplicationException
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import java.util.ArrayList

class OurContentProvider : ContentProvider() {
    /**
     * Set in onCreate. It stays null if onCreate returned false, and then the !! in every data
     * method throws NullPointerException.
     */
    private var dbHelper : SQLiteOpenHelper? = null

    // the table argument is ignored; the table is set on the builder afterwards
    private fun createQueryBuilder(table: String): QueryBuilder {
        return QueryBuilder()
    }
    /**
     * Inserts the rows in array order with insertOrThrow. The first failing row throws and stops
     * the loop, so later rows are not attempted. The caller's transaction decides whether earlier
     * rows persist.
     */
    private fun insertAllRows(db: SQLiteDatabase, table: String, values: Array<ContentValues>): LongArray {
        val ret = LongArray(values.size)
        for (i in values.indices) {
            db.insertOrThrow(table, null, values[i])
        }
        return ret
    }

    //open db as a transaction and close
    @Throws(OperationApplicationException::class)
    override fun applyBatch(ops: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        // The transaction is opened before super.applyBatch. insert, update and delete then fetch
        // writableDatabase from the same helper, and SQLiteOpenHelper returns its cached database,
        // so they run inside this transaction.
        val db = this.dbHelper!!.writableDatabase
        db.beginTransaction()

        try {
            // The framework applies the operations in list order, calling this provider's insert,
            // update or delete for each. Any exception skips setTransactionSuccessful.
            val results = super.applyBatch(ops)
            db.setTransactionSuccessful()
            return results
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls back
            // the whole batch. For example, if the third of five operations throws, the first two
            // are undone too.
            db.endTransaction()
        }
    }

    /**
     * All rows go into the matched table in one transaction, so either all of them are stored or
     * none are. The return value is the input count, e.g. 4 values give 4. An empty array returns
     * 0, yet still commits and still notifies.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        val db = this.dbHelper!!.writableDatabase
        db.beginTransaction()
        try {
            when (uriMatcher.match(uri)) {
                0 -> {
                    insertAllRows(db, "GROUPS", values)
                    // This runs before setTransactionSuccessful and endTransaction, so observers
                    // are told of the change while the transaction is still open.
                    context?.contentResolver?.notifyChange(uri, null)

                }
                1 -> {
                    insertAllRows(db, "Words", values)
                    context?.contentResolver?.notifyChange(uri, null)
                }

                2 -> {
                    // Uses the same two-table string that query reads the mix URI from.
                    insertAllRows(db, "Words w , GROUPS g", values)
                    context?.contentResolver?.notifyChange(uri, null)
                }

                3 -> {
                    insertAllRows(db, "PurchasedTests", values)
                    this.context?.contentResolver?.notifyChange(uri, null)
                }

                4 -> {
                    insertAllRows(db, "TestQuestions", values)
                    this.context?.contentResolver?.notifyChange(uri, null)
                }

                5 -> {
                    insertAllRows(db, "QuestionOptions", values)
                    this.context?.contentResolver?.notifyChange(uri, null)
                }

                6 -> {
                    insertAllRows(db, "TempQuestionSelected", values)
                    this.context?.contentResolver?.notifyChange(uri, null)
                }

                else -> throw IllegalArgumentException("Unknown URI $uri")

            }
            // Reached only after the matched branch inserted every row. An unknown URI throws
            // inside the try, so the finally ends the transaction without marking it successful.
            db.setTransactionSuccessful()

        } finally {
            db.endTransaction()
        }
        // Counts the rows passed in, not a value returned by the database.
        return values.size
    }

    /**
     * Builds the filter with where(), binds the table with table(), then deletes through the
     * returned builder. It notifies observers even when zero rows were removed.
     */
    override fun delete(uri: Uri, where: String?, whereArgs: Array<String>?): Int {
        val db = dbHelper!!.writableDatabase
        val match = uriMatcher.match(uri)
        return when (match) {
            0 -> {
                val qb = createQueryBuilder("GROUPS")
                // The caller's where and whereArgs are passed through unchanged. The builder is
                // given no extra condition of its own.
                qb.where(where, whereArgs)
                val select = qb.table("GROUPS")
                val deleted = select.delete(db)
                context?.contentResolver?.notifyChange(uri, null)
                deleted
            }
            1 -> {
                val qb = createQueryBuilder("Words")
                qb.where(where, whereArgs)
                val select = qb.table("Words")
                val deleted = select.delete(db)
                context?.contentResolver?.notifyChange(uri, null)
                deleted
            }
            2 -> {
                val qb = createQueryBuilder("Mix")
                qb.where(where, whereArgs)
                // Uses the comma-joined pair with aliases w and g, so the caller's where clause
                // may refer to columns as w.x or g.x.
                val select = qb.table("Words w , GROUPS g")
                val deleted = select.delete(db)
                context?.contentResolver?.notifyChange(uri, null)
                deleted
            }
            3 -> {
                val qb = createQueryBuilder("PurchasedTests")
                qb.where(where, whereArgs)
                val select = qb.table("PurchasedTests")
                val deleted = select.delete(db)
                context?.contentResolver?.notifyChange(uri, null)
                deleted
            }
            4 -> {
                val qb = createQueryBuilder("TestQuestions")
                qb.where(where, whereArgs)
                val select = qb.table("TestQuestions")
                val deleted = select.delete(db)
                context?.contentResolver?.notifyChange(uri, null)
                deleted
            }
            5 -> {
                val qb = createQueryBuilder("QuestionOptions")
                qb.where(where, whereArgs)
                val select = qb.table("QuestionOptions")
                val deleted = select.delete(db)
                context?.contentResolver?.notifyChange(uri, null)
                deleted
            }
            6 -> {
                val qb = createQueryBuilder("TempQuestionSelected")
                qb.where(where, whereArgs)
                val select = qb.table("TempQuestionSelected")
                val deleted = select.delete(db)
                context?.contentResolver?.notifyChange(uri, null)
                deleted
            }

            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    /**
     * Every code maps to a vnd.android.cursor.dir type, because all seven URIs address whole
     * tables. An unmatched URI throws instead of returning null.
     */
    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            0 -> "vnd.android.cursor.dir/groups"
            1 -> "vnd.android.cursor.dir/words"
            2 -> "vnd.android.cursor.dir/mix"
            3 -> "vnd.android.cursor.dir/purchasedTests"
            4 -> "vnd.android.cursor.dir/testQuestions"
            5 -> "vnd.android.cursor.dir/questionOptions"
            6 -> "vnd.android.cursor.dir/tempQuestionSelected"

            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    /**
     * The row goes straight to SQLiteDatabase.insertOrThrow in the matched table. The method
     * returns the request URI with the new row id appended.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val writableDatabase = dbHelper!!.writableDatabase
        return when (uriMatcher.match(uri)) {
            0 -> {
                // insertOrThrow throws SQLException on a failed insert. In that case neither the
                // notification nor the returned URI is produced.
                val id = writableDatabase.insertOrThrow("GROUPS", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                // For example, row id 12 yields the groups URI with /12 appended. Only bare paths
                // are registered in uriMatcher, so passing that URI back to this provider falls
                // into the Unknown URI branch.
                ContentUris.withAppendedId(uri, id)
            }
            1 -> {
                val id = writableDatabase.insertOrThrow("Words", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                ContentUris.withAppendedId(uri, id)
            }
            2 -> {
                val id = writableDatabase.insertOrThrow("Words w , GROUPS g", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                ContentUris.withAppendedId(uri, id)
            }
            3 -> {
                val id = writableDatabase.insertOrThrow("PurchasedTests", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                ContentUris.withAppendedId(uri, id)
            }
            4 -> {
                val id = writableDatabase.insertOrThrow("TestQuestions", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                ContentUris.withAppendedId(uri, id)
            }
            5 -> {
                val id = writableDatabase.insertOrThrow("QuestionOptions", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                ContentUris.withAppendedId(uri, id)
            }

            6 -> {
                val id = writableDatabase.insertOrThrow("TempQuestionSelected", null, values)
                context?.contentResolver?.notifyChange(uri, null)
                ContentUris.withAppendedId(uri, id)
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    override fun onCreate(): Boolean {
        // Copies the context property into a local value so the null check smart-casts it for
        // getInstance.
        val context = context
        // With no context, the provider reports failure and dbHelper stays null.
        return if (context == null) {
            false
        } else {
            dbHelper = DatabaseHelper.getInstance(context)
            true
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Reads use readableDatabase, while every write path uses writableDatabase.
        val db = dbHelper!!.readableDatabase
        val match = uriMatcher.match(uri)

        return when (match) {
            0 -> {
                val builder = createQueryBuilder("GROUPS")
                val select = builder.table("GROUPS")
                // The caller's selection and arguments go through where(), not through the query
                // call, which receives nulls in those positions.
                val append = select.where(selection, selectionArgs)
                val cursor = append.query(db, projection, null, null, sortOrder, null)
                // Ties the cursor to the request URI. A later notifyChange on that same URI from
                // insert, update, delete or bulkInsert then signals the cursor's observers.
                cursor.setNotificationUri(context?.contentResolver, uri)
                cursor
            }
            1 -> {
                val builder = createQueryBuilder("Words")
                val select = builder.table("Words")
                val append = select.where(selection, selectionArgs)
                val cursor = append.query(db, projection, null, null, sortOrder, null)
                cursor.setNotificationUri(context?.contentResolver, uri)
                cursor
            }
            2 -> {
                val builder = createQueryBuilder("Mix")
                // A comma join pairs rows with no condition of its own. Without a joining
                // selection, 10 Words rows and 3 GROUPS rows give 30 result rows. The aliases w
                // and g are usable in projection, selection and sortOrder.
                val select = builder.table("Words w , GROUPS g")
                val append = select.where(selection, selectionArgs)
                val cursor = append.query(db, projection, null, null, sortOrder, null)
                cursor.setNotificationUri(context?.contentResolver, uri)
                cursor
            }
            3 -> {
                val builder = createQueryBuilder("PurchasedTests")
                val select = builder.table("PurchasedTests")
                val append = select.where(selection, selectionArgs)
                val cursor = append.query(db, projection, null, null, sortOrder, null)
                cursor.setNotificationUri(context?.contentResolver, uri)
                cursor
            }
            4 -> {
                val builder = createQueryBuilder("TestQuestions")
                val select = builder.table("TestQuestions")
                val append = select.where(selection, selectionArgs)
                val cursor = append.query(db, projection, null, null, sortOrder, null)
                cursor.setNotificationUri(context?.contentResolver, uri)
                cursor
            }
            5 -> {
                val builder = createQueryBuilder("QuestionOptions")
                val select = builder.table("QuestionOptions")
                val append = select.where(selection, selectionArgs)
                val cursor = append.query(db, projection, null, null, sortOrder, null)
                cursor.setNotificationUri(context?.contentResolver, uri)
                cursor
            }

            6 -> {
                val builder = createQueryBuilder("TempQuestionSelected")
                val select = builder.table("TempQuestionSelected")
                val append = select.where(selection, selectionArgs)
                val cursor = append.query(db, projection, null, null, sortOrder, null)
                cursor.setNotificationUri(context?.contentResolver, uri)
                cursor
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    /**
     * Works like delete, with where() then table(), but applies the values through the builder's
     * update. It notifies only when at least one row changed.
     */
    override fun update(uri: Uri, values: ContentValues?, where: String?, whereArgs: Array<String>?): Int {
        val db = dbHelper!!.writableDatabase
        val match = uriMatcher.match(uri)
        return when (match) {
            0 -> {
                val qb = createQueryBuilder("GROUPS")
                qb.where(where, whereArgs)
                val select = qb.table("GROUPS")
                // values!! throws NullPointerException on a null ContentValues before any SQL
                // runs.
                val numRows = select.update(db, values!!)
                // Skipping the notification when zero rows changed keeps observing cursors from
                // re-querying for nothing, unlike delete, which always notifies.
                if (numRows > 0) context?.contentResolver?.notifyChange(uri, null)
                numRows
            }
            1 -> {
                val qb = createQueryBuilder("Words")
                qb.where(where, whereArgs)
                val select = qb.table("Words")
                val numRows = select.update(db, values!!)
                if (numRows > 0) context?.contentResolver?.notifyChange(uri, null)
                numRows
            }
            2 -> {
                val qb = createQueryBuilder("Mix")
                qb.where(where, whereArgs)
                val select = qb.table("Words w , GROUPS g")
                val numRows = select.update(db, values!!)
                if (numRows > 0) context?.contentResolver?.notifyChange(uri, null)
                numRows
            }

            3 -> {
                val qb = createQueryBuilder("PurchasedTests")
                qb.where(where, whereArgs)
                val select = qb.table("PurchasedTests")
                val numRows = select.update(db, values!!)
                if (numRows > 0) context?.contentResolver?.notifyChange(uri, null)
                numRows
            }
            4 -> {
                val qb = createQueryBuilder("TestQuestions")
                qb.where(where, whereArgs)
                val select = qb.table("TestQuestions")
                val numRows = select.update(db, values!!)
                if (numRows > 0) context?.contentResolver?.notifyChange(uri, null)
                numRows
            }


            5 -> {
                val qb = createQueryBuilder("QuestionOptions")
                qb.where(where, whereArgs)
                val select = qb.table("QuestionOptions")
                val numRows = select.update(db, values!!)
                if (numRows > 0) context?.contentResolver?.notifyChange(uri, null)
                numRows
            }

            6 -> {
                val qb = createQueryBuilder("TempQuestionSelected")
                qb.where(where, whereArgs)
                val select = qb.table("TempQuestionSelected")
                val numRows = select.update(db, values!!)
                if (numRows > 0) context?.contentResolver?.notifyChange(uri, null)
                numRows
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    /**
     * Companion members are created once, when the class is loaded, so the matcher and the URI
     * constants are shared by every provider instance.
     */
    companion object {
        /**
         * NO_MATCH is the code returned for unmatched URIs. Each method's when() treats it as
         * unknown and throws on it.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        /**
         * Public constants for callers to pass to ContentResolver. Each path segment must equal a
         * path registered in init, or every method throws Unknown URI.
         */
        val groupsUri : Uri = Uri.parse("content://com.pribezo.grevocab.provider/groups")

        val wordsUri : Uri = Uri.parse("content://com.pribezo.grevocab.provider/words")

        val mixUri : Uri = Uri.parse("content://com.pribezo.grevocab.provider/mix")

        val purchasedTestsUri : Uri = Uri.parse("content://com.pribezo.grevocab.provider/purchasedTests")

        val testQuestionsUri : Uri = Uri.parse("content://com.pribezo.grevocab.provider/testQuestions")

        val questionOptionsUri : Uri = Uri.parse("content://com.pribezo.grevocab.provider/questionOptions")


        val tempQuestionSelectedUri : Uri = Uri.parse("content://com.pribezo.grevocab.provider/tempQuestionSelected")

        /**
         * Runs when the companion is initialised, before any provider method can call match. The
         * codes 0 to 6 registered here must line up with the when branches in every method. Paths
         * are matched exactly, so a trailing id segment does not match.
         */
        init {
            uriMatcher.addURI("com.pribezo.grevocab.provider", "groups", 0)
            uriMatcher.addURI("com.pribezo.grevocab.provider", "words", 1)
            uriMatcher.addURI("com.pribezo.grevocab.provider", "mix", 2)
            uriMatcher.addURI("com.pribezo.grevocab.provider", "purchasedTests", 3)
            uriMatcher.addURI("com.pribezo.grevocab.provider", "testQuestions", 4)
            uriMatcher.addURI("com.pribezo.grevocab.provider", "questionOptions", 5)
            uriMatcher.addURI("com.pribezo.grevocab.provider", "tempQuestionSelected", 6)
        }
    }
}
