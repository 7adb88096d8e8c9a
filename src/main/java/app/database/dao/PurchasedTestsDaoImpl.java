/*
 * Stores and reads purchased-test rows through Room by wrapping each operation in a Callable that
 * CoroutinesRoom.execute runs, handing the result to the continuation. insertAll and deleteAll
 * write inside a transaction, using an insertion adapter and a shared delete statement that are
 * created once in the constructor. getById and getAll are reads: each acquires a pooled query,
 * maps cursor rows to PurchasedTest objects, and closes the cursor and releases the query in a
 * finally block.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.PurchasedTest;

public final class PurchasedTestsDaoImpl implements PurchasedTestsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PurchasedTest> insertionAdapter;
    /**
     * Empties the purchased-tests table; acquire and release must be paired around each use so the
     * compiled statement can be reused.
     */
    private final SharedSQLiteStatement deleteStatement;

    public PurchasedTestsDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a row with an existing ptId is overwritten instead of raising a
        // conflict.
        this.insertionAdapter = new EntityInsertionAdapter<PurchasedTest>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PurchasedTestsTableRoom` (`ptId`,`ptName`,`ptDesc`,`ptTime`) VALUES (?,?,?,?)";
            }

            // Binds fields 1-based in the column order of createQuery, writing SQL NULL for a null
            // name or description.
            public void bind(SupportSQLiteStatement stmt, PurchasedTest value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                stmt.bindLong(4, value.getTime());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "Delete FROM PurchasedTestsTableRoom";
            }
        };
    }

    /**
     * Returns an empty list because every column is bound as an integer or a string, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true argument is Room's inTransaction flag, so the callable runs on Room's
        // transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                // The statement is obtained before the try, so release(stmt) in the finally block runs
                // even if executeUpdateDelete throws.
                SupportSQLiteStatement stmt = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    // setTransactionSuccessful is reached only if the delete returns normally. endTransaction in the finally block
                    // runs on both paths.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<PurchasedTest> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            public List<Long> call() {
                database.beginTransaction();
                try {
                    List<Long> _result = insertionAdapter.insertAndReturnIdsList(list);
                    // setTransactionSuccessful runs only after the insert returns normally; endTransaction runs either way.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(int id, Continuation<? super PurchasedTest> continuation) {
        // One placeholder, so the query is acquired with 1 argument slot, and id is bound to index
        // 1 just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM PurchasedTestsTableRoom where ptId= ?", 1);
        _statement.bindLong(1, (long) id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks a read, so no transaction is opened; the cancellation signal lets
        // Room stop the query if the caller is cancelled.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal,
                new Callable<PurchasedTest>() {
                    public PurchasedTest call() {
                        Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Columns are looked up by name; a missing name throws instead of
                            // returning a wrong index.
                            int _cursorIndexOfPtId = CursorUtil.getColumnIndexOrThrow(_cursor, "ptId");
                            int _cursorIndexOfPtName = CursorUtil.getColumnIndexOrThrow(_cursor, "ptName");
                            int _cursorIndexOfPtDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ptDesc");
                            int _cursorIndexOfPtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ptTime");
                            // _result stays null when no row matches, so an unknown id resolves to
                            // null. Only the first row is read even if more than one matches.
                            PurchasedTest _result = null;
                            if (_cursor.moveToFirst()) {
                                String _tmpPtName;
                                String _tmpPtDesc;
                                int _tmpPtId = _cursor.getInt(_cursorIndexOfPtId);
                                if (_cursor.isNull(_cursorIndexOfPtName)) {
                                    _tmpPtName = null;
                                } else {
                                    _tmpPtName = _cursor.getString(_cursorIndexOfPtName);
                                }
                                if (_cursor.isNull(_cursorIndexOfPtDesc)) {
                                    _tmpPtDesc = null;
                                } else {
                                    _tmpPtDesc = _cursor.getString(_cursorIndexOfPtDesc);
                                }
                                int _tmpPtTime = _cursor.getInt(_cursorIndexOfPtTime);
                                _result = new PurchasedTest(_tmpPtId, _tmpPtName, _tmpPtDesc,
                                        _tmpPtTime);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // Runs on both success and exception, so the cursor is closed and release()
                            // is called each time.
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<PurchasedTest>> continuation) {
        // Every column is aliased in a fixed order, so the loop below can read ptId, ptName,
        // ptDesc and ptTime by positions 0 to 3 without looking up names.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT `PurchasedTestsTableRoom`.`ptId` AS `ptId`, `PurchasedTestsTableRoom`.`ptName` AS `ptName`, `PurchasedTestsTableRoom`.`ptDesc` AS `ptDesc`, `PurchasedTestsTableRoom`.`ptTime` AS `ptTime` FROM PurchasedTestsTableRoom", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<PurchasedTest>>() {
            public List<PurchasedTest> call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Sized from the row count so adding rows does not reallocate the list.
                    List<PurchasedTest> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpPtName;
                        String _tmpPtDesc;
                        int _tmpPtId = _cursor.getInt(0);
                        if (_cursor.isNull(1)) {
                            _tmpPtName = null;
                        } else {
                            _tmpPtName = _cursor.getString(1);
                        }
                        if (_cursor.isNull(2)) {
                            _tmpPtDesc = null;
                        } else {
                            _tmpPtDesc = _cursor.getString(2);
                        }
                        int _tmpPtTime = _cursor.getInt(3);
                        _result.add(new PurchasedTest(_tmpPtId, _tmpPtName, _tmpPtDesc, _tmpPtTime));
                    }
                    // An empty table yields an empty list rather than null.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
