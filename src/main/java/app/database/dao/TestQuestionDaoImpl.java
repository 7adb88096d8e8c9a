/*
 * Persists the questions of purchased tests in the TestQuestionsTableRoom table and reads them
 * back, one test at a time, through Room suspend calls that pass Callables to
 * CoroutinesRoom.execute. The constructor prepares one upsert adapter and one shared delete
 * statement, and the methods reuse them. insert and deleteAll each run in their own transaction,
 * while getQuestions maps the rows of one purchased test into entities, turning the stored 0 or 1
 * back into the answered-correctly flag.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.TestQuestionsTableRoom;

public final class TestQuestionDaoImpl implements TestQuestionDao {
   private final RoomDatabase __db;
   /**
    * INSERT OR REPLACE adapter, so inserting a question whose key already exists overwrites the
    * stored row.
    */
   private final EntityInsertionAdapter<TestQuestionsTableRoom> __insertionAdapterOfTestQuestionsTableRoom;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public TestQuestionDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfTestQuestionsTableRoom = new EntityInsertionAdapter<TestQuestionsTableRoom>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `TestQuestionsTableRoom` (`tqId`,`tqPurchasedTestsId`,`tqNoOfBlanks`,`tqQuestion`,`tqAnswerDescription`,`tqIsAnsweredCorrectly`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, TestQuestionsTableRoom value) {
            // Values are bound in the column order of the INSERT list; the two text columns become
            // SQL NULL when the entity's value is null.
            stmt.bindLong(1, (long)value.getId());
            stmt.bindLong(2, (long)value.getPurchasedTestsId());
            stmt.bindLong(3, (long)value.getNoOfBlanks());
            if (value.getQuestion() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getQuestion());
            }

            if (value.getAnswerDescription() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getAnswerDescription());
            }

            // Stored as 1 or 0; for example, false becomes 0, and getQuestions reads it back as
            // false because 0 != 0 fails.
            stmt.bindLong(6, (long)(value.isAnsweredCorrectly() ? 1 : 0));
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "Delete FROM TestQuestionsTableRoom";
            return _query;
         }
      };
   }

   @Override
   public Object deleteAll(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Clears every question of every test in one transaction; the statement is released in
            // finally so later calls can acquire it again.
            SupportSQLiteStatement _stmt = TestQuestionDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
            TestQuestionDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               _stmt.executeUpdateDelete();
               TestQuestionDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               TestQuestionDaoImpl.this.__db.endTransaction();
               TestQuestionDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }

            return _unit;
         }
      }, $completion);
   }

   @Override
   public Object insert(final List<TestQuestionsTableRoom> list, Continuation<? super List<Long>> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            TestQuestionDaoImpl.this.__db.beginTransaction();

            List _ids;
            try {
               // One transaction for the whole list, so either all rows are written or none are;
               // ids come back in list order.
               _ids = TestQuestionDaoImpl.this.__insertionAdapterOfTestQuestionsTableRoom.insertAndReturnIdsList(list);
               TestQuestionDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               TestQuestionDaoImpl.this.__db.endTransaction();
            }

            return _ids;
         }
      }, $completion);
   }

   @Override
   public Object getQuestions(int purchasedTestsId, Continuation<? super List<TestQuestionsTableRoom>> $completion) {
      String _sql = "SELECT * FROM TestQuestionsTableRoom where tqPurchasedTestsId =?";
      // Bound on the caller's thread before dispatch; the callable releases the query, so it
      // serves exactly one execution.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)purchasedTestsId);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<TestQuestionsTableRoom>>() {
         @Override
         public List<TestQuestionsTableRoom> call() throws Exception {
            Cursor _cursor = DBUtil.query(TestQuestionDaoImpl.this.__db, _statement, false, null);

            List _list;
            try {
               // Columns are located by name because SELECT * does not fix their order; a missing
               // column throws before any row is read.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tqId");
               int _cursorIndexOfPurchasedTestsId = CursorUtil.getColumnIndexOrThrow(_cursor, "tqPurchasedTestsId");
               int _cursorIndexOfNoOfBlanks = CursorUtil.getColumnIndexOrThrow(_cursor, "tqNoOfBlanks");
               int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "tqQuestion");
               int _cursorIndexOfAnswerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tqAnswerDescription");
               int _cursorIndexOfIsAnsweredCorrectly = CursorUtil.getColumnIndexOrThrow(_cursor, "tqIsAnsweredCorrectly");
               // An unknown purchased-test id simply gives an empty list.
               List<TestQuestionsTableRoom> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  int _tmpPurchasedTestsId = _cursor.getInt(_cursorIndexOfPurchasedTestsId);
                  int _tmpNoOfBlanks = _cursor.getInt(_cursorIndexOfNoOfBlanks);
                  String _tmpQuestion;
                  if (_cursor.isNull(_cursorIndexOfQuestion)) {
                     _tmpQuestion = null;
                  } else {
                     _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                  }

                  String _tmpAnswerDescription;
                  // NULL text columns map to null fields rather than empty strings.
                  if (_cursor.isNull(_cursorIndexOfAnswerDescription)) {
                     _tmpAnswerDescription = null;
                  } else {
                     _tmpAnswerDescription = _cursor.getString(_cursorIndexOfAnswerDescription);
                  }

                  // Any non-zero value reads as answered correctly.
                  boolean _tmpIsAnsweredCorrectly = _cursor.getInt(_cursorIndexOfIsAnsweredCorrectly) != 0;
                  TestQuestionsTableRoom _item = new TestQuestionsTableRoom(_tmpId, _tmpPurchasedTestsId, _tmpNoOfBlanks, _tmpQuestion, _tmpAnswerDescription, _tmpIsAnsweredCorrectly);
                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // Runs even when mapping throws, so the cursor is closed and the query goes back to
               // Room's pool.
               _cursor.close();
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   /**
    * Reports that no type converter classes are needed, because every column maps to an int,
    * boolean or String.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
