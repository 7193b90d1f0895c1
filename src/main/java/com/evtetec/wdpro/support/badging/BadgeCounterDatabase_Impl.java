/*
 * Room database for badge counts. createOpenHelper builds an open helper whose delegate creates
 * the schema, checks it after a migration and forwards create and open events to registered
 * callbacks. The schema has one table that stores a message count per subscriber, and a master
 * table that holds the schema's identity hash. The invalidation tracker watches that table,
 * clearAllTables empties it in a transaction, and the DAO is created lazily, once per database
 * instance.
 */
package com.evtetec.wdpro.support.badging;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class BadgeCounterDatabase_Impl extends BadgeCounterDatabase {
  private volatile BadgeCounterDao _badgeCounterDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1. The first hash string must equal the one
    // createAllTables writes into room_master_table, so that opening the file recognises it as
    // this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // subscriber is the primary key, so each subscriber has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `badge_counter` (`subscriber` TEXT NOT NULL, `messages` INTEGER NOT NULL, PRIMARY KEY(`subscriber`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this a single row even if the statement runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1e458fcc00973fcb622a99a5e597ddb0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `badge_counter`");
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
        // The database is stored before the invalidation tracker is set up and before the
        // callbacks run, so both see it as this class's open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: subscriber is a non-null TEXT column at primary-key position 1, messages
        // a non-null INTEGER outside the key, with no foreign keys or indices. Any difference from
        // the table read back from the file throws, and the message shows both shapes.
        final HashMap<String, TableInfo.Column> _columnsBadgeCounter = new HashMap<String, TableInfo.Column>(2);
        _columnsBadgeCounter.put("subscriber", new TableInfo.Column("subscriber", "TEXT", true, 1));
        _columnsBadgeCounter.put("messages", new TableInfo.Column("messages", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadgeCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadgeCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadgeCounter = new TableInfo("badge_counter", _columnsBadgeCounter, _foreignKeysBadgeCounter, _indicesBadgeCounter);
        final TableInfo _existingBadgeCounter = TableInfo.read(_db, "badge_counter");
        if (! _infoBadgeCounter.equals(_existingBadgeCounter)) {
          throw new IllegalStateException("Migration didn't properly handle badge_counter(com.evtetec.wdpro.support.badging.BadgeCounterEntity).\n"
                  + " Expected:\n" + _infoBadgeCounter + "\n"
                  + " Found:\n" + _existingBadgeCounter);
        }
      }
    }, "1e458fcc00973fcb622a99a5e597ddb0", "0d15f3a7f9936446522878a5565dcca6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "badge_counter");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The delete runs in a transaction, which endTransaction rolls
    // back if setTransactionSuccessful was not reached. The WAL checkpoint then runs in either
    // case.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `badge_counter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Reclaim space only when no transaction is still open
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BadgeCounterDao badgeCounterDao() {
    // Double-checked locking on a volatile field: the first call builds the DAO under the lock,
    // and later calls return it without locking.
    if (_badgeCounterDao != null) {
      return _badgeCounterDao;
    } else {
      synchronized(this) {
        if(_badgeCounterDao == null) {
          _badgeCounterDao = new BadgeCounterDao_Impl(this);
        }
        return _badgeCounterDao;
      }
    }
  }
}
