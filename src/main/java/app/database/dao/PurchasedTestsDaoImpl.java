package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import t1.CoroutinesRoom;
import t1.EntityInsertionAdapter;
import t1.RoomDatabase;
import t1.RoomSQLiteQuery;
import t1.SharedSQLiteStatement;

import x1.SupportSQLiteStatement;

import x6.Unit;

import b7.Continuation;

import v1.CursorUtil;
import v1.DBUtil;

import entity.PurchasedTest;

/**
 * Same write pattern as the groups DAO: OR REPLACE inserts and an unconditional delete of every
 * row.
 */
public final class PurchasedTestsDaoImpl implements PurchasedTestsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PurchasedTest> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public PurchasedTestsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PurchasedTest>(database) {
            public String e() {
                // An existing ptId is replaced by the new row rather than raising a conflict.
                return "INSERT OR REPLACE INTO `PurchasedTestsTableRoom` (`ptId`,`ptName`,`ptDesc`,`ptTime`) VALUES (?,?,?,?)";
            }

            public void i(SupportSQLiteStatement stmt, PurchasedTest value) {
                stmt.B(1, value.getId());
                if (value.getName() == null) {
                    // A null name or description is bound as SQL NULL and comes back as null when
                    // read.
                    stmt.c0(2);
                } else {
                    stmt.r(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.c0(3);
                } else {
                    stmt.r(3, value.getDescription());
                }
                stmt.B(4, value.getTime());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String e() {
                return "Delete FROM PurchasedTestsTableRoom";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.b(this.database, true, new Callable<Unit>() {
            public Unit call() {
                // The statement is obtained before the try, so h(stmt) in the finally block runs
                // even if s() throws.
                SupportSQLiteStatement stmt = deleteStatement.b();
                database.e();
                try {
                    stmt.s();
                    // C() is reached only if the delete returns normally. i() in the finally block
                    // runs on both paths.
                    database.C();
                    return Unit.a;
                } finally {
                    database.i();
                    deleteStatement.h(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<PurchasedTest> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.b(this.database, true, new Callable<List<Long>>() {
            public List<Long> call() {
                database.e();
                try {
                    List<Long> _result = insertionAdapter.k(list);
                    // C() runs only after k(list) returns normally. i() runs either way.
                    database.C();
                    return _result;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(int id, Continuation<? super PurchasedTest> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.i(
                "SELECT * FROM PurchasedTestsTableRoom where ptId= ?", 1);
        // The id is widened to long for binding at position 1, the single placeholder.
        _statement.B(1, (long) id);
        final CancellationSignal _cancellationSignal = DBUtil.a();
        return CoroutinesRoom.a(this.database, false, _cancellationSignal,
                new Callable<PurchasedTest>() {
                    public PurchasedTest call() {
                        Cursor _cursor = DBUtil.c(database, _statement, false, null);
                        try {
                            int _cursorIndexOfPtId = CursorUtil.e(_cursor, "ptId");
                            int _cursorIndexOfPtName = CursorUtil.e(_cursor, "ptName");
                            int _cursorIndexOfPtDesc = CursorUtil.e(_cursor, "ptDesc");
                            int _cursorIndexOfPtTime = CursorUtil.e(_cursor, "ptTime");
                            PurchasedTest _result = null;
                            // Only the first row is read. If no row matches, the result stays
                            // null.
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
                            // Runs on both success and exception, so the cursor is closed and A()
                            // is called each time.
                            _statement.A();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<PurchasedTest>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.i(
                "SELECT `PurchasedTestsTableRoom`.`ptId` AS `ptId`, `PurchasedTestsTableRoom`.`ptName` AS `ptName`, `PurchasedTestsTableRoom`.`ptDesc` AS `ptDesc`, `PurchasedTestsTableRoom`.`ptTime` AS `ptTime` FROM PurchasedTestsTableRoom", 0);
        final CancellationSignal _cancellationSignal = DBUtil.a();
        return CoroutinesRoom.a(this.database, false, _cancellationSignal, new Callable<List<PurchasedTest>>() {
            public List<PurchasedTest> call() {
                Cursor _cursor = DBUtil.c(database, _statement, false, null);
                try {
                    // Sized from the row count so the list does not grow during the loop. An empty
                    // table gives an empty list, not null.
                    List<PurchasedTest> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpPtName;
                        String _tmpPtDesc;
                        // Index 0 is ptId, 1 ptName, 2 ptDesc, 3 ptTime, matching the SELECT
                        // order.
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
                    return _result;
                } finally {
                    // Runs whether mapping succeeds or throws, so the cursor is never left open.
                    _cursor.close();
                    _statement.A();
                }
            }
        }, continuation);
    }
}
