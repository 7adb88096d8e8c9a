/*
 * Implements a Room data-access object for the `WordsTableRoom` table, and every operation returns
 * through `CoroutinesRoom.execute` so suspend callers receive their result asynchronously. The
 * constructor builds three reusable statement holders on the one shared `RoomDatabase`: an insert
 * adapter, an update adapter and a delete-all statement. Writes (`clearAll`, `insertAll`,
 * `updateWords`) run inside an explicit transaction that is marked successful only after the
 * statement completes, so an exception rolls the whole batch back. Reads acquire a
 * `RoomSQLiteQuery`, copy each cursor row field by field into a new `WordsTableRoom`, and release
 * the cursor and query in `finally` blocks.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pribezo.grevocab.persistence.entities.WordsTableRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WordsDaoImpl implements WordsDao {
  /**
   * Database that every adapter and query in this class is bound to; the constructor must receive
   * the same instance whose transactions the methods begin and end.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a word whose `wId` already exists replaces the stored row instead of
   * failing on the key constraint.
   */
  private final EntityInsertionAdapter<WordsTableRoom> __insertionAdapterOfWordsTableRoom;

  /**
   * UPDATE OR ABORT makes a constraint violation abort the statement, and the surrounding
   * transaction then rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<WordsTableRoom> __updateAdapterOfWordsTableRoom;

  /**
   * Reused by `clearAll`; acquire/release hand out one compiled statement, so repeated calls don't
   * recompile the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public WordsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordsTableRoom = new EntityInsertionAdapter<WordsTableRoom>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders map in order to the nine listed columns, so `bind` below must fill
        // positions 1 to 9 in exactly this order.
        return "INSERT OR REPLACE INTO `WordsTableRoom` (`wId`,`wGroupId`,`wName`,`wMeaning`,`wSimilarMeaning`,`wSentence`,`wIsStarred`,`wComment`,`wUnderstoodCount`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WordsTableRoom entity) {
        // Statement positions are 1-based; id and group id are bound unconditionally as longs,
        // with no null branch.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getGroupId());
        // `bindString` takes no null, so each nullable text column chooses between `bindNull` and
        // `bindString`.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getMeaning() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMeaning());
        }
        if (entity.getSimilarMeaning() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSimilarMeaning());
        }
        if (entity.getSentence() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSentence());
        }
        // SQLite has no boolean type, so starred is stored as 1 or 0; the readers below turn it
        // back with `!= 0`.
        final int _tmp = entity.isStarred() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getComment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getComment());
        }
        statement.bindLong(9, entity.getUnderstoodCount());
      }
    };
    this.__updateAdapterOfWordsTableRoom = new EntityDeletionOrUpdateAdapter<WordsTableRoom>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine for the SET list and a tenth for the WHERE key, which selects the
        // row to overwrite.
        return "UPDATE OR ABORT `WordsTableRoom` SET `wId` = ?,`wGroupId` = ?,`wName` = ?,`wMeaning` = ?,`wSimilarMeaning` = ?,`wSentence` = ?,`wIsStarred` = ?,`wComment` = ?,`wUnderstoodCount` = ? WHERE `wId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final WordsTableRoom entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getGroupId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getMeaning() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMeaning());
        }
        if (entity.getSimilarMeaning() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSimilarMeaning());
        }
        if (entity.getSentence() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSentence());
        }
        final int _tmp = entity.isStarred() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getComment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getComment());
        }
        statement.bindLong(9, entity.getUnderstoodCount());
        // Position 10 feeds `WHERE wId = ?`, so a word whose id has no stored row changes nothing
        // and adds 0 to the update count.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is deleted.
        final String _query = "Delete FROM WordsTableRoom";
        return _query;
      }
    };
  }

  /**
   * Reports no type converters: every column is read and written directly as int, String or a 0/1
   * boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> arg0) {
    // `true` marks this as a write that runs in a transaction, matching the explicit begin/end
    // inside the callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in `finally`, so the shared
        // statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Reached only when the delete succeeded; if it throws, `endTransaction` runs without
          // this flag and rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object insertAll(final List<WordsTableRoom> quizQuestion,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per input word, in the same order as the list; an empty list yields
          // an empty id list.
          final List<Long> _result = __insertionAdapterOfWordsTableRoom.insertAndReturnIdsList(quizQuestion);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getAllStarred(final Continuation<? super List<WordsTableRoom>> arg0) {
    // Columns are listed explicitly in a fixed order, so the loop below can read them by position
    // 0 to 8 instead of looking names up.
    final String _sql = "SELECT `WordsTableRoom`.`wId` AS `wId`, `WordsTableRoom`.`wGroupId` AS `wGroupId`, `WordsTableRoom`.`wName` AS `wName`, `WordsTableRoom`.`wMeaning` AS `wMeaning`, `WordsTableRoom`.`wSimilarMeaning` AS `wSimilarMeaning`, `WordsTableRoom`.`wSentence` AS `wSentence`, `WordsTableRoom`.`wIsStarred` AS `wIsStarred`, `WordsTableRoom`.`wComment` AS `wComment`, `WordsTableRoom`.`wUnderstoodCount` AS `wUnderstoodCount` FROM WordsTableRoom where wIsStarred=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal allows the running query to be interrupted when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` marks a plain read that needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordsTableRoom>>() {
      @Override
      public List<WordsTableRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Pre-sized to the row count; when no word is starred the method returns an empty list,
          // not null.
          final List<WordsTableRoom> _result = new ArrayList<WordsTableRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpWId;
            _tmpWId = _cursor.getInt(0);
            final int _tmpWGroupId;
            _tmpWGroupId = _cursor.getInt(1);
            final String _tmpWName;
            if (_cursor.isNull(2)) {
              _tmpWName = null;
            } else {
              _tmpWName = _cursor.getString(2);
            }
            final String _tmpWMeaning;
            if (_cursor.isNull(3)) {
              _tmpWMeaning = null;
            } else {
              _tmpWMeaning = _cursor.getString(3);
            }
            final String _tmpWSimilarMeaning;
            if (_cursor.isNull(4)) {
              _tmpWSimilarMeaning = null;
            } else {
              _tmpWSimilarMeaning = _cursor.getString(4);
            }
            final String _tmpWSentence;
            if (_cursor.isNull(5)) {
              _tmpWSentence = null;
            } else {
              _tmpWSentence = _cursor.getString(5);
            }
            final boolean _tmpWIsStarred;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            // Any nonzero stored value counts as starred, e.g. 1 gives true and 0 gives false.
            _tmpWIsStarred = _tmp != 0;
            final String _tmpWComment;
            if (_cursor.isNull(7)) {
              _tmpWComment = null;
            } else {
              _tmpWComment = _cursor.getString(7);
            }
            final int _tmpWUnderstoodCount;
            _tmpWUnderstoodCount = _cursor.getInt(8);
            // Arguments follow the `WordsTableRoom` constructor's parameter order; reordering the
            // columns would require reordering these.
            _result.add(new WordsTableRoom(_tmpWId,_tmpWGroupId,_tmpWName,_tmpWMeaning,_tmpWSimilarMeaning,_tmpWSentence,_tmpWIsStarred,_tmpWComment,_tmpWUnderstoodCount));
          }
          return _result;
        } finally {
          // After `release` the query object goes back for reuse, so `_statement` must not be
          // touched afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object searchWords(final String searchTerm,
      final Continuation<? super List<WordsTableRoom>> arg1) {
    // `'%' || ? || '%'` matches the term anywhere in the text, e.g. "ate" matches "abate" and
    // "later"; the term itself is not escaped, so any `%` or `_` it contains also act as
    // wildcards.
    final String _sql = "SELECT * FROM WordsTableRoom where wName like '%' ||?||'%' or wSimilarMeaning like '%'||?||'%'";
    // Two bind slots because the term appears once for `wName` and once for `wSimilarMeaning`;
    // both receive the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null term binds NULL; `'%' || NULL || '%'` is NULL, LIKE then yields NULL, and no rows
    // match.
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WordsTableRoom>>() {
      @Override
      public List<WordsTableRoom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // `SELECT *` fixes no column order in the SQL text, so each index is looked up by name,
          // and a missing column throws instead of being read silently from the wrong position.
          final int _cursorIndexOfWId = CursorUtil.getColumnIndexOrThrow(_cursor, "wId");
          final int _cursorIndexOfWGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "wGroupId");
          final int _cursorIndexOfWName = CursorUtil.getColumnIndexOrThrow(_cursor, "wName");
          final int _cursorIndexOfWMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "wMeaning");
          final int _cursorIndexOfWSimilarMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "wSimilarMeaning");
          final int _cursorIndexOfWSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "wSentence");
          final int _cursorIndexOfWIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "wIsStarred");
          final int _cursorIndexOfWComment = CursorUtil.getColumnIndexOrThrow(_cursor, "wComment");
          final int _cursorIndexOfWUnderstoodCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wUnderstoodCount");
          final List<WordsTableRoom> _result = new ArrayList<WordsTableRoom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpWId;
            _tmpWId = _cursor.getInt(_cursorIndexOfWId);
            final int _tmpWGroupId;
            _tmpWGroupId = _cursor.getInt(_cursorIndexOfWGroupId);
            final String _tmpWName;
            if (_cursor.isNull(_cursorIndexOfWName)) {
              _tmpWName = null;
            } else {
              _tmpWName = _cursor.getString(_cursorIndexOfWName);
            }
            final String _tmpWMeaning;
            if (_cursor.isNull(_cursorIndexOfWMeaning)) {
              _tmpWMeaning = null;
            } else {
              _tmpWMeaning = _cursor.getString(_cursorIndexOfWMeaning);
            }
            final String _tmpWSimilarMeaning;
            if (_cursor.isNull(_cursorIndexOfWSimilarMeaning)) {
              _tmpWSimilarMeaning = null;
            } else {
              _tmpWSimilarMeaning = _cursor.getString(_cursorIndexOfWSimilarMeaning);
            }
            final String _tmpWSentence;
            if (_cursor.isNull(_cursorIndexOfWSentence)) {
              _tmpWSentence = null;
            } else {
              _tmpWSentence = _cursor.getString(_cursorIndexOfWSentence);
            }
            final boolean _tmpWIsStarred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfWIsStarred);
            _tmpWIsStarred = _tmp != 0;
            final String _tmpWComment;
            if (_cursor.isNull(_cursorIndexOfWComment)) {
              _tmpWComment = null;
            } else {
              _tmpWComment = _cursor.getString(_cursorIndexOfWComment);
            }
            final int _tmpWUnderstoodCount;
            _tmpWUnderstoodCount = _cursor.getInt(_cursorIndexOfWUnderstoodCount);
            _result.add(new WordsTableRoom(_tmpWId,_tmpWGroupId,_tmpWName,_tmpWMeaning,_tmpWSimilarMeaning,_tmpWSentence,_tmpWIsStarred,_tmpWComment,_tmpWUnderstoodCount));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getMaxId(final Continuation<? super Integer> arg0) {
    // On an empty table MAX returns one row holding NULL, not zero rows.
    final String _sql = "SELECT MAX(wId) FROM WordsTableRoom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The aggregate always yields a row; the else branch only guards against an empty
          // cursor.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // NULL becomes a null Integer, so callers must handle null: no words gives null, while
            // stored ids 3 and 7 give 7.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getCount(final Continuation<? super Integer> arg0) {
    // COUNT(*) returns 0 on an empty table rather than NULL, so this normally yields a non-null
    // Integer.
    final String _sql = "SELECT COUNT(*) FROM WordsTableRoom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object updateWords(final WordsTableRoom[] words, final Continuation<? super Integer> arg1) {
    // `true` marks a write run in a transaction, mirroring `insertAll` and `clearAll`.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Holds the number of rows changed, e.g. three words of which one has no stored `wId`
        // gives 2.
        int _result = 0;
        __db.beginTransaction();
        try {
          // runs the UPDATE statement for each given word
          _result += __updateAdapterOfWordsTableRoom.handleMultiple(words);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Commits if `setTransactionSuccessful` was reached and rolls back otherwise, so either
          // all words are updated or none are.
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
