/*
 * Stores and reads the answer options of test questions in the QuestionOptionsTableRoom table
 * through Room, exposing each operation as a Kotlin suspend call that takes a Continuation and
 * hands a Callable to CoroutinesRoom.execute. The constructor builds the statement adapters once,
 * and every method then reuses them against the same database. Writes (deleteAll, insert) each run
 * inside an explicit transaction that commits only if the statement finishes. Reads bind their
 * arguments to a pooled RoomSQLiteQuery, map each cursor row by column name into a
 * QuestionOptionsTableRoom, and close the cursor and release the query afterwards. The correct
 * flag is stored as 1 or 0, and missing option text as SQL NULL.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.QuestionOptionsTableRoom;

public final class QuestionOptionDaoImpl implements QuestionOptionDao {
   /**
    * The database that every adapter and shared statement below is bound to; all reads and writes
    * in this class go through it.
    */
   private final RoomDatabase __db;
   private final EntityDeletionOrUpdateAdapter<QuestionOptionsTableRoom> __updateAdapterOfQuestionOptionsTableRoom;
   /**
    * Used by insert: because the query is INSERT OR REPLACE, a row whose key already exists is
    * replaced instead of making the insert fail.
    */
   private final EntityInsertionAdapter<QuestionOptionsTableRoom> __insertionAdapterOfQuestionOptionsTableRoom;
   /**
    * One compiled DELETE that is reused across calls; each use must acquire it and hand it back
    * with release.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public QuestionOptionDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfQuestionOptionsTableRoom = new EntityInsertionAdapter<QuestionOptionsTableRoom>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `QuestionOptionsTableRoom` (`qoId`,`qoTestQuestionsId`,`qoOptionNo`,`qoIsCorrect`,`qoOption`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, QuestionOptionsTableRoom value) {
            // Values are bound in the column order of the INSERT list, with the correct flag as 1
            // or 0. For example, isCorrect true is stored as 1, and getOptions turns it back into
            // true because 1 != 0.
            stmt.bindLong(1, (long)value.getId());
            stmt.bindLong(2, (long)value.getTestQuestionId());
            stmt.bindLong(3, (long)value.getOptionNo());
            stmt.bindLong(4, (long)(value.isCorrect() ? 1 : 0));
            // A null option text is written as SQL NULL instead of being passed to bindString.
            if (value.getOption() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getOption());
            }

         }
      };
      this.__updateAdapterOfQuestionOptionsTableRoom = new EntityDeletionOrUpdateAdapter<QuestionOptionsTableRoom>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `QuestionOptionsTableRoom` SET `qoId` = ?,`qoTestQuestionsId` = ?,`qoOptionNo` = ?,`qoIsCorrect` = ?,`qoOption` = ? WHERE `qoId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, QuestionOptionsTableRoom value) {
            stmt.bindLong(1, (long)value.getId());
            stmt.bindLong(2, (long)value.getTestQuestionId());
            stmt.bindLong(3, (long)value.getOptionNo());
            stmt.bindLong(4, (long)(value.isCorrect() ? 1 : 0));
            if (value.getOption() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getOption());
            }

            // The sixth placeholder is the WHERE key, so the matched row is the one whose qoId
            // equals the entity's id. Position 1 writes that same id, so the key is left
            // unchanged.
            stmt.bindLong(6, (long)value.getId());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "Delete FROM QuestionOptionsTableRoom";
            return _query;
         }
      };
   }

   @Override
   public Object deleteAll(final Continuation<? super Unit> $completion) {
      // The true argument marks the callable as a write that Room runs as a transaction; the
      // returned Object is the suspend result that Kotlin callers see as Unit.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = QuestionOptionDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
            // The statement is acquired before the transaction begins and released only after it
            // ends, in finally, so it goes back to the shared slot even when the delete throws.
            QuestionOptionDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               _stmt.executeUpdateDelete();
               // Marking success before endTransaction is what commits the delete; if
               // executeUpdateDelete throws, this step is skipped and endTransaction rolls it
               // back.
               QuestionOptionDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               QuestionOptionDaoImpl.this.__db.endTransaction();
               QuestionOptionDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object insert(final List<QuestionOptionsTableRoom> list, Continuation<? super List<Long>> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            QuestionOptionDaoImpl.this.__db.beginTransaction();

            List _ids;
            try {
               // Inserts every entity in one transaction and returns their row ids in list order,
               // so an empty list yields an empty id list. If any row fails,
               // setTransactionSuccessful is never reached and the whole batch is rolled back.
               _ids = QuestionOptionDaoImpl.this.__insertionAdapterOfQuestionOptionsTableRoom.insertAndReturnIdsList(list);
               QuestionOptionDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               QuestionOptionDaoImpl.this.__db.endTransaction();
            }

            return _ids;
         }
      }, $completion);
   }

   @Override
   public Object getOptions(int testQuestionId, Continuation<? super List<QuestionOptionsTableRoom>> $completion) {
      String _sql = "SELECT * FROM QuestionOptionsTableRoom where qoTestQuestionsId = ?";
      // The query is taken from Room's pool with one argument slot and bound on the caller's
      // thread before the work is dispatched. The callable releases it, so each call uses its own
      // statement exactly once.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)testQuestionId);
      // Lets Room abort the running query if the calling coroutine is cancelled; the false flag
      // means the read runs without a transaction.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<QuestionOptionsTableRoom>>() {
         @Override
         public List<QuestionOptionsTableRoom> call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestionOptionDaoImpl.this.__db, _statement, false, null);

            List _list;
            try {
               // SELECT * leaves the column order to the table, so each index is looked up by name
               // once, before the loop. A missing column throws here instead of reading the wrong
               // field.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qoId");
               int _cursorIndexOfTestQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "qoTestQuestionsId");
               int _cursorIndexOfOptionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qoOptionNo");
               int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "qoIsCorrect");
               int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "qoOption");
               // Pre-sized to the row count. When no rows match, the result is an empty list,
               // never null.
               List<QuestionOptionsTableRoom> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpTestQuestionId = _cursor.getInt(_cursorIndexOfTestQuestionId);
                  int _tmpOptionNo = _cursor.getInt(_cursorIndexOfOptionNo);
                  // Any non-zero stored value counts as correct, not only 1.
                  boolean _tmpIsCorrect = _cursor.getInt(_cursorIndexOfIsCorrect) != 0;
                  String _tmpOption;
                  if (_cursor.isNull(_cursorIndexOfOption)) {
                     _tmpOption = null;
                  } else {
                     _tmpOption = _cursor.getString(_cursorIndexOfOption);
                  }

                  QuestionOptionsTableRoom _item = new QuestionOptionsTableRoom(_tmpId, _tmpTestQuestionId, _tmpOptionNo, _tmpIsCorrect, _tmpOption);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // The cursor is closed and the pooled query released even when mapping throws; the
               // query must not be touched after release.
               _cursor.close();
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   @Override
   public Object getOptionsByNumber(int testQuestionId, int optionNo, Continuation<? super List<QuestionOptionsTableRoom>> $completion) {
      // Same mapping as getOptions, but narrowed to one option number within one question. It
      // still returns a list: empty when no row has that pair, or several entities if several rows
      // share it.
      String _sql = "SELECT * FROM QuestionOptionsTableRoom where qoTestQuestionsId = ? and qoOptionNo= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)testQuestionId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, (long)optionNo);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<QuestionOptionsTableRoom>>() {
         @Override
         public List<QuestionOptionsTableRoom> call() throws Exception {
            Cursor _cursor = DBUtil.query(QuestionOptionDaoImpl.this.__db, _statement, false, null);

            List _list;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "qoId");
               int _cursorIndexOfTestQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "qoTestQuestionsId");
               int _cursorIndexOfOptionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "qoOptionNo");
               int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "qoIsCorrect");
               int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "qoOption");
               List<QuestionOptionsTableRoom> _result = new ArrayList(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpTestQuestionId = _cursor.getInt(_cursorIndexOfTestQuestionId);
                  int _tmpOptionNo = _cursor.getInt(_cursorIndexOfOptionNo);
                  boolean _tmpIsCorrect = _cursor.getInt(_cursorIndexOfIsCorrect) != 0;
                  String _tmpOption;
                  if (_cursor.isNull(_cursorIndexOfOption)) {
                     _tmpOption = null;
                  } else {
                     _tmpOption = _cursor.getString(_cursorIndexOfOption);
                  }

                  QuestionOptionsTableRoom _item = new QuestionOptionsTableRoom(_tmpId, _tmpTestQuestionId, _tmpOptionNo, _tmpIsCorrect, _tmpOption);
                  _result.add(_item);

               }

               _list = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   /**
    * Reports that no type converter classes are needed, since every column maps directly to an
    * int, boolean or String.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
