/*
 * Reads and writes group rows through a Room database by wrapping each operation in a Callable
 * that CoroutinesRoom.execute runs, with the result delivered through the continuation. The
 * insertion adapter and the shared delete statement are built once in the constructor and reused
 * on every call. insertAll and deleteAll write inside a transaction that is committed only when
 * the statement returns normally. getGroupsWithWords runs a join of the groups and words tables
 * and folds the joined rows into a map from each group to its list of words, keeping groups in the
 * order the cursor first yields them.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.pribezo.grevocab.persistence.entities.GroupsTableRoom;
import com.pribezo.grevocab.persistence.entities.WordsTableRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

public final class GroupsDaoImpl implements GroupsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GroupsTableRoom> insertionAdapter;
    /**
     * Clears the whole groups table; each use must pair acquire with release so the compiled
     * statement can be reused by later calls.
     */
    private final SharedSQLiteStatement deleteStatement;

    public GroupsDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a group whose gId already exists overwrites the stored row
        // instead of failing with a conflict.
        this.insertionAdapter = new EntityInsertionAdapter<GroupsTableRoom>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `GroupsTableRoom` (`gId`,`gName`,`gDescription`,`gIsHighFrequency`) VALUES (?,?,?,?)";
            }

            // Parameters are 1-based and follow the column order in createQuery; null strings bind
            // SQL NULL, and the boolean is stored as 1 or 0.
            public void bind(SupportSQLiteStatement stmt, GroupsTableRoom value) {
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
                stmt.bindLong(4, value.isHighFrequency() ? 1 : 0);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "Delete FROM GroupsTableRoom";
            }
        };
    }

    /**
     * Returns an empty list because every bound column is written as an integer or a string, so no
     * type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true argument is Room's inTransaction flag, so the callable runs on Room's
        // transaction executor rather than its query executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                // The statement is obtained before the try, so the finally block can always hand
                // it back through release.
                SupportSQLiteStatement stmt = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    // setTransactionSuccessful is reached only if the delete returns normally. The finally
                    // block ends the transaction and releases the statement on both paths.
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
    public Object insertAll(List<GroupsTableRoom> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            public List<Long> call() {
                database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only if insertAndReturnIdsList returns normally. The finally block ends the transaction
                    // either way.
                    List<Long> _result = insertionAdapter.insertAndReturnIdsList(list);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getGroupsWithWords(Continuation<? super Map<GroupsTableRoom, ? extends List<WordsTableRoom>>> continuation) {
        // The query has no placeholders, hence 0 arguments. Its WHERE clause is an inner join, so
        // a group that has no words produces no row and never appears in the returned map.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GroupsTableRoom g, WordsTableRoom w  where g.gId = w.wGroupId", 0);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag marks a plain read, so no transaction is opened around the query.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Map<GroupsTableRoom, ? extends List<WordsTableRoom>>>() {
            public Map<GroupsTableRoom, ? extends List<WordsTableRoom>> call() {
                // The cursor and the pooled query are both released in the finally block, even
                // when a column lookup or row conversion throws.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name and getColumnIndexOrThrow throws when a name
                    // is absent, so a renamed column fails here instead of reading the wrong data.
                    int _cursorIndexOfGId = CursorUtil.getColumnIndexOrThrow(_cursor, "gId");
                    int _cursorIndexOfGName = CursorUtil.getColumnIndexOrThrow(_cursor, "gName");
                    int _cursorIndexOfGDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "gDescription");
                    int _cursorIndexOfGIsHighFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "gIsHighFrequency");
                    int _cursorIndexOfWId = CursorUtil.getColumnIndexOrThrow(_cursor, "wId");
                    int _cursorIndexOfWGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "wGroupId");
                    int _cursorIndexOfWText = CursorUtil.getColumnIndexOrThrow(_cursor, "wName");
                    int _cursorIndexOfWMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "wMeaning");
                    int _cursorIndexOfWSimilarMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "wSimilarMeaning");
                    int _cursorIndexOfWSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "wSentence");
                    int _cursorIndexOfWIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "wIsStarred");
                    int _cursorIndexOfWComment = CursorUtil.getColumnIndexOrThrow(_cursor, "wComment");
                    int _cursorIndexOfWUnderstoodCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wUnderstoodCount");
                    // LinkedHashMap keeps groups in first-seen order. Grouping depends on
                    // GroupsTableRoom's equals and hashCode to recognise the same group across
                    // separate rows, since a fresh key object is built for every row.
                    Map<GroupsTableRoom, List<WordsTableRoom>> _collectionGroupsToWords = new LinkedHashMap<>();
                    while (_cursor.moveToNext()) {
                        String _tmpName;
                        String _tmpDescription;
                        boolean _tmpHighFrequency;
                        // The group part is rebuilt from every joined row, so a group with n words
                        // is constructed n times and merged through the map lookup below.
                        int _tmpGId = _cursor.getInt(_cursorIndexOfGId);
                        if (_cursor.isNull(_cursorIndexOfGName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfGName);
                        }
                        if (_cursor.isNull(_cursorIndexOfGDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfGDescription);
                        }
                        int _tmp = _cursor.getInt(_cursorIndexOfGIsHighFrequency);
                        // Any non-zero stored value reads as true, matching the 1 or 0 written by
                        // the insertion adapter.
                        _tmpHighFrequency = _tmp != 0;
                        GroupsTableRoom _key = new GroupsTableRoom(_tmpGId, _tmpName, _tmpDescription, _tmpHighFrequency);
                        List<WordsTableRoom> _listWords;
                        // The first row for a group creates and stores its empty list; later rows
                        // with an equal key append to that list. Example: rows (g1,w1), (g2,w5),
                        // (g1,w2) give {g1:[w1,w2], g2:[w5]}.
                        if (_collectionGroupsToWords.containsKey(_key)) {
                            _listWords = _collectionGroupsToWords.get(_key);
                        } else {
                            _listWords = new ArrayList<>();
                            _collectionGroupsToWords.put(_key, _listWords);
                        }
                        // A word is built only if at least one of its columns is non-null, so a
                        // row whose word columns are all null leaves that group's list unchanged.
                        if (!_cursor.isNull(_cursorIndexOfWId) || !_cursor.isNull(_cursorIndexOfWGroupId)
                                || !_cursor.isNull(_cursorIndexOfWText)
                                || !_cursor.isNull(_cursorIndexOfWMeaning)
                                || !_cursor.isNull(_cursorIndexOfWSimilarMeaning)
                                || !_cursor.isNull(_cursorIndexOfWSentence)
                                || !_cursor.isNull(_cursorIndexOfWIsStarred)
                                || !_cursor.isNull(_cursorIndexOfWComment)
                                || !_cursor.isNull(_cursorIndexOfWUnderstoodCount)) {
                            WordsTableRoom _item;
                            // The integer and boolean word columns are read without null checks,
                            // unlike the string columns below.
                            int _tmpWId = _cursor.getInt(_cursorIndexOfWId);
                            int _tmpWGroupId = _cursor.getInt(_cursorIndexOfWGroupId);
                            String _tmpText;
                            if (_cursor.isNull(_cursorIndexOfWText)) {
                                _tmpText = null;
                            } else {
                                _tmpText = _cursor.getString(_cursorIndexOfWText);
                            }
                            String _tmpMeaning;
                            if (_cursor.isNull(_cursorIndexOfWMeaning)) {
                                _tmpMeaning = null;
                            } else {
                                _tmpMeaning = _cursor.getString(_cursorIndexOfWMeaning);
                            }
                            String _tmpSimilarMeaning;
                            if (_cursor.isNull(_cursorIndexOfWSimilarMeaning)) {
                                _tmpSimilarMeaning = null;
                            } else {
                                _tmpSimilarMeaning = _cursor.getString(_cursorIndexOfWSimilarMeaning);
                            }
                            String _tmpSentence;
                            if (_cursor.isNull(_cursorIndexOfWSentence)) {
                                _tmpSentence = null;
                            } else {
                                _tmpSentence = _cursor.getString(_cursorIndexOfWSentence);
                            }
                            boolean _tmpIsStarred;
                            int _tmp_2 = _cursor.getInt(_cursorIndexOfWIsStarred);
                            _tmpIsStarred = _tmp_2 != 0;
                            String _tmpComment;
                            if (_cursor.isNull(_cursorIndexOfWComment)) {
                                _tmpComment = null;
                            } else {
                                _tmpComment = _cursor.getString(_cursorIndexOfWComment);
                            }
                            int _tmpUnderstoodCount = _cursor.getInt(_cursorIndexOfWUnderstoodCount);
                            _item = new WordsTableRoom(_tmpWId, _tmpWGroupId, _tmpText, _tmpMeaning,
                                    _tmpSimilarMeaning, _tmpSentence, _tmpIsStarred, _tmpComment,
                                    _tmpUnderstoodCount);
                            _listWords.add(_item);
                        }
                    }
                    // An empty join yields an empty map rather than null.
                    return _collectionGroupsToWords;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
