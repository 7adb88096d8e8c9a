/*
 * Backs the Room database with six tables: word groups, words, purchased tests, test questions,
 * question options and temporary option selections. It hands out one lazily built DAO per table
 * kind. Opening goes through createOpenHelper, whose delegate creates the tables on a fresh file,
 * drops them on destructive migration, and checks each live table against its expected shape. On
 * open it also stores the connection and starts the invalidation tracker. The same six table names
 * recur in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema, so adding or renaming a table means changing every one of those lists
 * together.
 */
package com.pribezo.grevocab.persistence;

import app.database.dao.GroupsDao;
import app.database.dao.GroupsDaoImpl;
import app.database.dao.PurchasedTestsDao;
import app.database.dao.PurchasedTestsDaoImpl;
import app.database.dao.QuestionOptionDao;
import app.database.dao.QuestionOptionDaoImpl;
import app.database.dao.TempQuestionSelectedDao;
import app.database.dao.TempQuestionSelectedDaoImpl;
import app.database.dao.TestQuestionDao;
import app.database.dao.TestQuestionDaoImpl;
import app.database.dao.WordsDao;
import app.database.dao.WordsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Concrete AppDatabase whose DAO getters all lock on this one instance. Each DAO receives this
 * database in its constructor, so DAOs share its open helper, transactions and invalidation
 * tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, null until getGroupsDao first runs. Volatile makes the unlocked null check see a
  // fully constructed object published by another thread, not a half-initialised one.
  private volatile GroupsDao groupDao;

  // Same lazy, volatile cache as groupDao, filled only by getPurchasedTestsDao.
  private volatile PurchasedTestsDao purchasedTestDao;

  private volatile QuestionOptionDao questionOptionDao;

  private volatile TempQuestionSelectedDao tempQuestionSelectedDao;

  private volatile TestQuestionDao testQuestionDao;

  private volatile WordsDao wordDao;

  // Double-checked locking: once set, the cached DAO is returned without taking the lock. The
  // second null check inside the lock stops two threads that both saw null from each building a
  // DAO, so every caller gets the same instance.
  @Override
  public GroupsDao getGroupsDao() {
    if (groupDao != null) {
      return groupDao;
    } else {
      synchronized(this) {
        if(groupDao == null) {
          groupDao = new GroupsDaoImpl(this);
        }
        return groupDao;
      }
    }
  }

  // Same double-checked pattern as getGroupsDao. Because all six getters synchronize on this, a
  // thread building one DAO briefly blocks first calls to the others, though never calls that hit
  // the cached fast path.
  @Override
  public PurchasedTestsDao getPurchasedTestsDao() {
    if (purchasedTestDao != null) {
      return purchasedTestDao;
    } else {
      synchronized(this) {
        if(purchasedTestDao == null) {
          purchasedTestDao = new PurchasedTestsDaoImpl(this);
        }
        return purchasedTestDao;
      }
    }
  }

  @Override
  public QuestionOptionDao getQuestionOptionDao() {
    if (questionOptionDao != null) {
      return questionOptionDao;
    } else {
      synchronized(this) {
        if(questionOptionDao == null) {
          questionOptionDao = new QuestionOptionDaoImpl(this);
        }
        return questionOptionDao;
      }
    }
  }

  @Override
  public TempQuestionSelectedDao getTempQuestionSelectedDao() {
    if (tempQuestionSelectedDao != null) {
      return tempQuestionSelectedDao;
    } else {
      synchronized(this) {
        if(tempQuestionSelectedDao == null) {
          tempQuestionSelectedDao = new TempQuestionSelectedDaoImpl(this);
        }
        return tempQuestionSelectedDao;
      }
    }
  }

  // Follows the getGroupsDao pattern: after the first call, the same TestQuestionDaoImpl is
  // returned for the life of this database object.
  @Override
  public TestQuestionDao getTestQuestionDao() {
    if (testQuestionDao != null) {
      return testQuestionDao;
    } else {
      synchronized(this) {
        if(testQuestionDao == null) {
          testQuestionDao = new TestQuestionDaoImpl(this);
        }
        return testQuestionDao;
      }
    }
  }

  @Override
  public WordsDao getWordsDao() {
    if (wordDao != null) {
      return wordDao;
    } else {
      synchronized(this) {
        if(wordDao == null) {
          wordDao = new WordsDaoImpl(this);
        }
        return wordDao;
      }
    }
  }

  // Empties every table but keeps the schema, so the database stays valid for onValidateSchema on
  // the next open.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the database was configured to allow
    // main-thread queries, because six deletes can block the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running all six deletes in one transaction means a failure part-way leaves every table as
      // it was, not some tables emptied and others full.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GroupsTableRoom`");
      _db.execSQL("DELETE FROM `PurchasedTestsTableRoom`");
      _db.execSQL("DELETE FROM `QuestionOptionsTableRoom`");
      _db.execSQL("DELETE FROM `TempQuestionSelectedTableRoom`");
      _db.execSQL("DELETE FROM `TestQuestionsTableRoom`");
      _db.execSQL("DELETE FROM `WordsTableRoom`");
      // Only reached if every delete succeeded; without this mark, endTransaction rolls the
      // deletes back.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing or rolling back, even when a
      // delete throws.
      super.endTransaction();
    }
  }

  // Empty maps mean no shadow tables and no views. The tracker watches exactly the six named
  // tables and tells observers when writes touch them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GroupsTableRoom","PurchasedTestsTableRoom","QuestionOptionsTableRoom","TempQuestionSelectedTableRoom","TestQuestionsTableRoom","WordsTableRoom");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The first string must equal the value
    // written into room_master_table in createAllTables, and RoomOpenHelper checks the stored
    // value against it when an existing file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Each INTEGER PRIMARY KEY column without AUTOINCREMENT, like gId here, aliases SQLite's
        // rowid. Callers supply ids or SQLite picks one, and an id freed by a delete may be
        // reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupsTableRoom` (`gId` INTEGER NOT NULL, `gName` TEXT NOT NULL, `gDescription` TEXT NOT NULL, `gIsHighFrequency` INTEGER NOT NULL, PRIMARY KEY(`gId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchasedTestsTableRoom` (`ptId` INTEGER NOT NULL, `ptName` TEXT NOT NULL, `ptDesc` TEXT NOT NULL, `ptTime` INTEGER NOT NULL, PRIMARY KEY(`ptId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionOptionsTableRoom` (`qoId` INTEGER NOT NULL, `qoTestQuestionsId` INTEGER NOT NULL, `qoOptionNo` INTEGER NOT NULL, `qoIsCorrect` INTEGER NOT NULL, `qoOption` TEXT, PRIMARY KEY(`qoId`))");
        // Unlike the other tables, tqsId uses AUTOINCREMENT and no NOT NULL, so inserting null
        // gets a fresh id that is never reused after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TempQuestionSelectedTableRoom` (`tqsId` INTEGER PRIMARY KEY AUTOINCREMENT, `tqsTestQuestionsId` INTEGER NOT NULL, `tqsOptionNo` INTEGER NOT NULL, `tqsOptionSelected` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestQuestionsTableRoom` (`tqId` INTEGER NOT NULL, `tqPurchasedTestsId` INTEGER NOT NULL, `tqNoOfBlanks` INTEGER NOT NULL, `tqQuestion` TEXT NOT NULL, `tqAnswerDescription` TEXT, `tqIsAnsweredCorrectly` INTEGER NOT NULL, PRIMARY KEY(`tqId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WordsTableRoom` (`wId` INTEGER NOT NULL, `wGroupId` INTEGER NOT NULL, `wName` TEXT NOT NULL, `wMeaning` TEXT NOT NULL, `wSimilarMeaning` TEXT, `wSentence` TEXT NOT NULL, `wIsStarred` INTEGER NOT NULL, `wComment` TEXT, `wUnderstoodCount` INTEGER NOT NULL, PRIMARY KEY(`wId`))");
        // Bookkeeping table holding the schema identity. INSERT OR REPLACE on the fixed id 42
        // keeps exactly one row, even if this runs against a file that already has it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e62960fb06ff6d0c79e921f918cead1')");
      }

      // Runs when Room rebuilds the database destructively. Tables are dropped first, so every
      // onDestructiveMigration callback sees a database with no app tables.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `GroupsTableRoom`");
        db.execSQL("DROP TABLE IF EXISTS `PurchasedTestsTableRoom`");
        db.execSQL("DROP TABLE IF EXISTS `QuestionOptionsTableRoom`");
        db.execSQL("DROP TABLE IF EXISTS `TempQuestionSelectedTableRoom`");
        db.execSQL("DROP TABLE IF EXISTS `TestQuestionsTableRoom`");
        db.execSQL("DROP TABLE IF EXISTS `WordsTableRoom`");
        // mCallbacks is null when no callbacks were registered on the builder. The indexed loop
        // visits callbacks in registration order.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks can seed rows into the freshly
      // created tables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Order matters: mDatabase is set and the invalidation tracker initialised before user
      // onOpen callbacks run, so queries they issue are tracked and use this connection.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      // Runs after any migration; for these six plain tables it only clears FTS sync triggers.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table's live shape with the shape this class expects, table by table in a
      // fixed order. It returns at the first mismatch, so only one table is reported even if
      // several differ.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // In each TableInfo.Column, the boolean is NOT NULL, the next number is the column's
        // position in the primary key (0 means not part of it), and null means no default value.
        // These must agree exactly with the CREATE TABLE text above.
        final HashMap<String, TableInfo.Column> _columnsGroupsTableRoom = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupsTableRoom.put("gId", new TableInfo.Column("gId", "INTEGER", true, 1, null, 1));
        _columnsGroupsTableRoom.put("gName", new TableInfo.Column("gName", "TEXT", true, 0, null, 1));
        _columnsGroupsTableRoom.put("gDescription", new TableInfo.Column("gDescription", "TEXT", true, 0, null, 1));
        _columnsGroupsTableRoom.put("gIsHighFrequency", new TableInfo.Column("gIsHighFrequency", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupsTableRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupsTableRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupsTableRoom = new TableInfo("GroupsTableRoom", _columnsGroupsTableRoom, _foreignKeysGroupsTableRoom, _indicesGroupsTableRoom);
        // Reads the table's actual columns, foreign keys and indices from the open file. Equality
        // with the expected TableInfo covers all three, so an added index or changed nullability
        // fails validation.
        final TableInfo _existingGroupsTableRoom = TableInfo.read(db, "GroupsTableRoom");
        if (!_infoGroupsTableRoom.equals(_existingGroupsTableRoom)) {
          // Returning false makes Room reject the open with this message, which prints the
          // expected and found shapes side by side. For example, if WordsTableRoom lacked
          // wComment, the first five tables pass and only WordsTableRoom is reported.
          return new RoomOpenHelper.ValidationResult(false, "GroupsTableRoom(com.pribezo.grevocab.persistence.entities.GroupsTableRoom).\n"
                  + " Expected:\n" + _infoGroupsTableRoom + "\n"
                  + " Found:\n" + _existingGroupsTableRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchasedTestsTableRoom = new HashMap<String, TableInfo.Column>(4);
        _columnsPurchasedTestsTableRoom.put("ptId", new TableInfo.Column("ptId", "INTEGER", true, 1, null, 1));
        _columnsPurchasedTestsTableRoom.put("ptName", new TableInfo.Column("ptName", "TEXT", true, 0, null, 1));
        _columnsPurchasedTestsTableRoom.put("ptDesc", new TableInfo.Column("ptDesc", "TEXT", true, 0, null, 1));
        _columnsPurchasedTestsTableRoom.put("ptTime", new TableInfo.Column("ptTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedTestsTableRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchasedTestsTableRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchasedTestsTableRoom = new TableInfo("PurchasedTestsTableRoom", _columnsPurchasedTestsTableRoom, _foreignKeysPurchasedTestsTableRoom, _indicesPurchasedTestsTableRoom);
        final TableInfo _existingPurchasedTestsTableRoom = TableInfo.read(db, "PurchasedTestsTableRoom");
        if (!_infoPurchasedTestsTableRoom.equals(_existingPurchasedTestsTableRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "PurchasedTestsTableRoom(com.pribezo.grevocab.persistence.entities.PurchasedTestsTableRoom).\n"
                  + " Expected:\n" + _infoPurchasedTestsTableRoom + "\n"
                  + " Found:\n" + _existingPurchasedTestsTableRoom);
        }
        // Capacity 5 matches the five columns put below; qoOption is the one nullable column in
        // this table.
        final HashMap<String, TableInfo.Column> _columnsQuestionOptionsTableRoom = new HashMap<String, TableInfo.Column>(5);
        _columnsQuestionOptionsTableRoom.put("qoId", new TableInfo.Column("qoId", "INTEGER", true, 1, null, 1));
        _columnsQuestionOptionsTableRoom.put("qoTestQuestionsId", new TableInfo.Column("qoTestQuestionsId", "INTEGER", true, 0, null, 1));
        _columnsQuestionOptionsTableRoom.put("qoOptionNo", new TableInfo.Column("qoOptionNo", "INTEGER", true, 0, null, 1));
        _columnsQuestionOptionsTableRoom.put("qoIsCorrect", new TableInfo.Column("qoIsCorrect", "INTEGER", true, 0, null, 1));
        _columnsQuestionOptionsTableRoom.put("qoOption", new TableInfo.Column("qoOption", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionOptionsTableRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionOptionsTableRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionOptionsTableRoom = new TableInfo("QuestionOptionsTableRoom", _columnsQuestionOptionsTableRoom, _foreignKeysQuestionOptionsTableRoom, _indicesQuestionOptionsTableRoom);
        final TableInfo _existingQuestionOptionsTableRoom = TableInfo.read(db, "QuestionOptionsTableRoom");
        if (!_infoQuestionOptionsTableRoom.equals(_existingQuestionOptionsTableRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionOptionsTableRoom(com.pribezo.grevocab.persistence.entities.QuestionOptionsTableRoom).\n"
                  + " Expected:\n" + _infoQuestionOptionsTableRoom + "\n"
                  + " Found:\n" + _existingQuestionOptionsTableRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsTempQuestionSelectedTableRoom = new HashMap<String, TableInfo.Column>(4);
        // Marked not NOT NULL because the CREATE statement declares tqsId only as INTEGER PRIMARY
        // KEY AUTOINCREMENT. Writing true here would make validation fail on every open.
        _columnsTempQuestionSelectedTableRoom.put("tqsId", new TableInfo.Column("tqsId", "INTEGER", false, 1, null, 1));
        _columnsTempQuestionSelectedTableRoom.put("tqsTestQuestionsId", new TableInfo.Column("tqsTestQuestionsId", "INTEGER", true, 0, null, 1));
        _columnsTempQuestionSelectedTableRoom.put("tqsOptionNo", new TableInfo.Column("tqsOptionNo", "INTEGER", true, 0, null, 1));
        _columnsTempQuestionSelectedTableRoom.put("tqsOptionSelected", new TableInfo.Column("tqsOptionSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempQuestionSelectedTableRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempQuestionSelectedTableRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempQuestionSelectedTableRoom = new TableInfo("TempQuestionSelectedTableRoom", _columnsTempQuestionSelectedTableRoom, _foreignKeysTempQuestionSelectedTableRoom, _indicesTempQuestionSelectedTableRoom);
        final TableInfo _existingTempQuestionSelectedTableRoom = TableInfo.read(db, "TempQuestionSelectedTableRoom");
        if (!_infoTempQuestionSelectedTableRoom.equals(_existingTempQuestionSelectedTableRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "TempQuestionSelectedTableRoom(com.pribezo.grevocab.persistence.entities.TempQuestionSelectedTableRoom).\n"
                  + " Expected:\n" + _infoTempQuestionSelectedTableRoom + "\n"
                  + " Found:\n" + _existingTempQuestionSelectedTableRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsTestQuestionsTableRoom = new HashMap<String, TableInfo.Column>(6);
        _columnsTestQuestionsTableRoom.put("tqId", new TableInfo.Column("tqId", "INTEGER", true, 1, null, 1));
        _columnsTestQuestionsTableRoom.put("tqPurchasedTestsId", new TableInfo.Column("tqPurchasedTestsId", "INTEGER", true, 0, null, 1));
        _columnsTestQuestionsTableRoom.put("tqNoOfBlanks", new TableInfo.Column("tqNoOfBlanks", "INTEGER", true, 0, null, 1));
        _columnsTestQuestionsTableRoom.put("tqQuestion", new TableInfo.Column("tqQuestion", "TEXT", true, 0, null, 1));
        _columnsTestQuestionsTableRoom.put("tqAnswerDescription", new TableInfo.Column("tqAnswerDescription", "TEXT", false, 0, null, 1));
        _columnsTestQuestionsTableRoom.put("tqIsAnsweredCorrectly", new TableInfo.Column("tqIsAnsweredCorrectly", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestQuestionsTableRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestQuestionsTableRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestQuestionsTableRoom = new TableInfo("TestQuestionsTableRoom", _columnsTestQuestionsTableRoom, _foreignKeysTestQuestionsTableRoom, _indicesTestQuestionsTableRoom);
        final TableInfo _existingTestQuestionsTableRoom = TableInfo.read(db, "TestQuestionsTableRoom");
        if (!_infoTestQuestionsTableRoom.equals(_existingTestQuestionsTableRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "TestQuestionsTableRoom(com.pribezo.grevocab.persistence.entities.TestQuestionsTableRoom).\n"
                  + " Expected:\n" + _infoTestQuestionsTableRoom + "\n"
                  + " Found:\n" + _existingTestQuestionsTableRoom);
        }
        // Nine columns, three of them nullable (wSimilarMeaning, wComment and none other),
        // matching WordsTableRoom's CREATE statement column for column.
        final HashMap<String, TableInfo.Column> _columnsWordsTableRoom = new HashMap<String, TableInfo.Column>(9);
        _columnsWordsTableRoom.put("wId", new TableInfo.Column("wId", "INTEGER", true, 1, null, 1));
        _columnsWordsTableRoom.put("wGroupId", new TableInfo.Column("wGroupId", "INTEGER", true, 0, null, 1));
        _columnsWordsTableRoom.put("wName", new TableInfo.Column("wName", "TEXT", true, 0, null, 1));
        _columnsWordsTableRoom.put("wMeaning", new TableInfo.Column("wMeaning", "TEXT", true, 0, null, 1));
        _columnsWordsTableRoom.put("wSimilarMeaning", new TableInfo.Column("wSimilarMeaning", "TEXT", false, 0, null, 1));
        _columnsWordsTableRoom.put("wSentence", new TableInfo.Column("wSentence", "TEXT", true, 0, null, 1));
        _columnsWordsTableRoom.put("wIsStarred", new TableInfo.Column("wIsStarred", "INTEGER", true, 0, null, 1));
        _columnsWordsTableRoom.put("wComment", new TableInfo.Column("wComment", "TEXT", false, 0, null, 1));
        _columnsWordsTableRoom.put("wUnderstoodCount", new TableInfo.Column("wUnderstoodCount", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordsTableRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordsTableRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordsTableRoom = new TableInfo("WordsTableRoom", _columnsWordsTableRoom, _foreignKeysWordsTableRoom, _indicesWordsTableRoom);
        final TableInfo _existingWordsTableRoom = TableInfo.read(db, "WordsTableRoom");
        if (!_infoWordsTableRoom.equals(_existingWordsTableRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "WordsTableRoom(com.pribezo.grevocab.persistence.entities.WordsTableRoom).\n"
                  + " Expected:\n" + _infoWordsTableRoom + "\n"
                  + " Found:\n" + _existingWordsTableRoom);
        }
        // Reached only when all six tables matched their expected TableInfo.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e62960fb06ff6d0c79e921f918cead1", "c8840598a54e971a917cd6aa25b65a50");
    // The builder's name becomes the database file name; a null name gives an in-memory database.
    // The RoomOpenHelper callback receives create, upgrade and open events for that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the SQLite implementation is chosen by whoever
    // built the database, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list: no automatic migrations are declared, so a version change needs migrations
    // supplied through the configuration or a destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec class; Room checks that callers passed
    // specs for each class listed here.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation reports needing.
    // Room checks that every listed converter was provided when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GroupsDao.class, GroupsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PurchasedTestsDao.class, PurchasedTestsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuestionOptionDao.class, QuestionOptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TempQuestionSelectedDao.class, TempQuestionSelectedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TestQuestionDao.class, TestQuestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WordsDao.class, WordsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
