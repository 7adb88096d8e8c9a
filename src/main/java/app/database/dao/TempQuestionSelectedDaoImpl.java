/*
 * Keeps, per test question and option number, the option values a user has selected, in the
 * TempQuestionSelectedTableRoom table, through Room suspend calls that each pass a Callable to
 * CoroutinesRoom.execute. Writes run in explicit transactions on shared statements: batch upsert,
 * clearing the whole table, and clearing one question's rows. The single read returns only the
 * stored selection values for a question and option number. Together these let a caller replace a
 * question's selections by calling deleteByQuestionId and then insert.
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
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.TempQuestionSelectedTableRoom;

public final class TempQuestionSelectedDaoImpl implements TempQuestionSelectedDao {
   private final RoomDatabase __db;
   private final EntityDeletionOrUpdateAdapter<TempQuestionSelectedTableRoom> __updateAdapterOfTempQuestionSelectedTableRoom;
   private final EntityInsertionAdapter<TempQuestionSelectedTableRoom> __insertionAdapterOfTempQuestionSelectedTableRoom;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   /**
    * A second shared DELETE with one placeholder for the question id; it is bound anew after every
    * acquire.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteByQuestionId;

   public TempQuestionSelectedDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfTempQuestionSelectedTableRoom = new EntityInsertionAdapter<TempQuestionSelectedTableRoom>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `TempQuestionSelectedTableRoom` (`tqsId`,`tqsTestQuestionsId`,`tqsOptionNo`,`tqsOptionSelected`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, TempQuestionSelectedTableRoom value) {
            // The id is a nullable boxed value here, so null is bound as SQL NULL instead of being
            // unboxed, which would throw NullPointerException.
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindLong(1, (long)value.getId());
            }

            stmt.bindLong(2, (long)value.getTestQuestionId());
            stmt.bindLong(3, (long)value.getOptionNo());
            // The selected value is stored as a plain integer column, alongside the question id
            // and option number it belongs to.
            stmt.bindLong(4, (long)value.getOptionSelected());
         }
      };
      this.__updateAdapterOfTempQuestionSelectedTableRoom = new EntityDeletionOrUpdateAdapter<TempQuestionSelectedTableRoom>(__db) {
         @Override
         public String createQuery() {
            // Binds the id twice, once as the new value and once as the WHERE key in position 5,
            // so both must come from the same entity.
            return "UPDATE OR ABORT `TempQuestionSelectedTableRoom` SET `tqsId` = ?,`tqsTestQuestionsId` = ?,`tqsOptionNo` = ?,`tqsOptionSelected` = ? WHERE `tqsId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, TempQuestionSelectedTableRoom value) {
            if (value.getId() == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindLong(1, (long)value.getId());
            }

            stmt.bindLong(2, (long)value.getTestQuestionId());
            stmt.bindLong(3, (long)value.getOptionNo());
            stmt.bindLong(4, (long)value.getOptionSelected());
            if (value.getId() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindLong(5, (long)value.getId());
            }

         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM TempQuestionSelectedTableRoom";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteByQuestionId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM TempQuestionSelectedTableRoom where tqsTestQuestionsId =?";
            return _query;
         }
      };
   }

   @Override
   public Object deleteAll(final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Empties the whole table inside one transaction; the shared statement is released in
            // finally even if the delete fails.
            SupportSQLiteStatement _stmt = TempQuestionSelectedDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
            TempQuestionSelectedDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               _stmt.executeUpdateDelete();
               // Without this call before endTransaction, the delete would be rolled back instead
               // of committed.
               TempQuestionSelectedDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               TempQuestionSelectedDaoImpl.this.__db.endTransaction();
               TempQuestionSelectedDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
            }

            return _unit;
         }
      }, continuation);
   }

   @Override
   public Object insert(final TempQuestionSelectedTableRoom[]  list, Continuation<? super List<Long>> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            TempQuestionSelectedDaoImpl.this.__db.beginTransaction();

            List _ids;
            try {
               // The array is passed straight to the adapter, which returns row ids in array
               // order. The batch commits or rolls back as a whole, and INSERT OR REPLACE replaces
               // any existing row that clashes on a key.
               _ids = TempQuestionSelectedDaoImpl.this.__insertionAdapterOfTempQuestionSelectedTableRoom.insertAndReturnIdsList(list);
               TempQuestionSelectedDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               TempQuestionSelectedDaoImpl.this.__db.endTransaction();
            }

            return _ids;
         }
      }, $completion);
   }

   @Override
   public Object getSelectedOptions(int testQuestionId, int  optionNo, Continuation<? super List<Integer>> $completion) {
      // Only one column is selected, so the loop below reads column index 0 instead of looking
      // columns up by name.
      String _sql = "SELECT tqsOptionSelected FROM TempQuestionSelectedTableRoom where tqsTestQuestionsId = ? and tqsOptionNo = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)testQuestionId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, (long)optionNo);
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Integer>>() {
         @Override
         public List<Integer> call() throws Exception {
            Cursor _cursor = DBUtil.query(TempQuestionSelectedDaoImpl.this.__db, _statement, false, null);

            List _list;
            try {
               List<Integer> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Integer _item;
                  // A NULL stored value becomes a null element, so the returned list can hold null
                  // entries alongside integers.
                  if (_cursor.isNull(0)) {
                     _item = null;
                  } else {
                     _item = _cursor.getInt(0);
                  }

                  _result.add(_item);
               }

               _list = _result;
            } finally {
               // Runs even if reading fails, so the cursor is closed and the pooled query is
               // returned for reuse.
               _cursor.close();
               _statement.release();
            }

            return _list;
         }
      }, $completion);
   }

   @Override
   public Object deleteByQuestionId(final int testQuestionId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = TempQuestionSelectedDaoImpl.this.__preparedStmtOfDeleteByQuestionId.acquire();
            int _argIndex = 1;
            // The question id is bound before the transaction starts; every call rebinds it, so a
            // value left on the shared statement by an earlier call is never used.
            _stmt.bindLong(_argIndex, (long)testQuestionId);
            TempQuestionSelectedDaoImpl.this.__db.beginTransaction();

            Unit _unit;
            try {
               // Removes every selection row for the question, whatever its option number;
               // matching no rows is not an error.
               _stmt.executeUpdateDelete();
               TempQuestionSelectedDaoImpl.this.__db.setTransactionSuccessful();
               _unit = Unit.INSTANCE;
            } finally {
               TempQuestionSelectedDaoImpl.this.__db.endTransaction();
               TempQuestionSelectedDaoImpl.this.__preparedStmtOfDeleteByQuestionId.release(_stmt);
            }

            return _unit;
         }
      }, continuation);
   }

   /**
    * No type converters are needed, since the columns bind as longs directly.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
