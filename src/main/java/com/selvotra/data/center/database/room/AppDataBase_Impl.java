/*
 * Implements AppDataBase on Room's runtime. createOpenHelper creates the RoomVertexEntity table on
 * first open and records the schema identity hash. After a migration it checks the table's real
 * shape against the expected columns. onOpen stores the opened database and starts the
 * invalidation tracker before any registered callbacks run. clearAllTables empties the table in a
 * transaction and then compacts the file, and roomVertexDao lazily builds one DAO that every
 * caller shares.
 */
package com.selvotra.data.center.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  @Override
  public void clearAllTables() {
    // Blocks calls from the main thread, because the delete, checkpoint and VACUUM below all do
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RoomVertexEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the deleted pages are copied from the write-ahead log
      // into the main file. The returned cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only this one table name is registered, so observers can track changes to RoomVertexEntity
    // and to nothing else.
    return new InvalidationTracker(this, "RoomVertexEntity");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version. The first hash string equals the value
    // written into room_master_table below, and RoomOpenHelper compares the two on open to detect
    // a schema that differs from this class.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match validateMigration. Only id, version,
        // updateTime and sharedCount are NOT NULL, and id is the single primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomVertexEntity` (`id` TEXT NOT NULL, `owner` TEXT, `env` TEXT, `name` TEXT, `typ` TEXT, `data` TEXT, `version` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `children` TEXT, `sharedCount` INTEGER NOT NULL, `donees` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cb9fda66eadf4111b04803b8fef39ca9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RoomVertexEntity`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised first, so both are in place when the
        // registered callbacks' onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected table. Each TableInfo.Column takes a name, a type, a not-null flag
        // and a primary-key position, so id at position 1 is the only key column. For example,
        // adding a column to createAllTables without adding it here makes the comparison below
        // fail after a migration.
        final HashMap<String, TableInfo.Column> _columnsRoomVertexEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsRoomVertexEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRoomVertexEntity.put("owner", new TableInfo.Column("owner", "TEXT", false, 0));
        _columnsRoomVertexEntity.put("env", new TableInfo.Column("env", "TEXT", false, 0));
        _columnsRoomVertexEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRoomVertexEntity.put("typ", new TableInfo.Column("typ", "TEXT", false, 0));
        _columnsRoomVertexEntity.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsRoomVertexEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        _columnsRoomVertexEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsRoomVertexEntity.put("children", new TableInfo.Column("children", "TEXT", false, 0));
        _columnsRoomVertexEntity.put("sharedCount", new TableInfo.Column("sharedCount", "INTEGER", true, 0));
        _columnsRoomVertexEntity.put("donees", new TableInfo.Column("donees", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomVertexEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomVertexEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomVertexEntity = new TableInfo("RoomVertexEntity", _columnsRoomVertexEntity, _foreignKeysRoomVertexEntity, _indicesRoomVertexEntity);
        final TableInfo _existingRoomVertexEntity = TableInfo.read(_db, "RoomVertexEntity");
        // Any difference between the expected and the read schema aborts the open, with both
        // descriptions in the message.
        if (! _infoRoomVertexEntity.equals(_existingRoomVertexEntity)) {
          throw new IllegalStateException("Migration didn't properly handle RoomVertexEntity(com.selvotra.data.center.vertex.model.entity.RoomVertexEntity).\n"
                  + " Expected:\n" + _infoRoomVertexEntity + "\n"
                  + " Found:\n" + _existingRoomVertexEntity);
        }
      }
    }, "cb9fda66eadf4111b04803b8fef39ca9", "09e026764cd23770e247d09f131280c6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * volatile, so a thread that reads the field outside the lock sees a fully constructed DAO and
   * not a partly published one.
   */
  private volatile RoomVertexDao _roomVertexDao;

  @Override
  public RoomVertexDao roomVertexDao() {
    if (_roomVertexDao != null) {
      return _roomVertexDao;
    } else {
      // Double-checked locking: the second null test stops two threads that both passed the first
      // check from building separate DAOs.
      synchronized(this) {
        if(_roomVertexDao == null) {
          _roomVertexDao = new RoomVertexDao_Impl(this);
        }
        return _roomVertexDao;
      }
    }
  }
}
