/*
 * Room database implementation holding two tables: region_table, keyed by region_id, and
 * guest_location_table, keyed by uuid with a unique index on event_timestamp. createOpenHelper
 * gives Room a version-1 delegate that creates, drops, validates and pre-migrates this schema. The
 * statements that create, drop and empty tables go through SQLiteInstrumentation when the
 * connection is a framework SQLiteDatabase, and through the support interface otherwise. The
 * invalidation tracker watches both tables, and clearAllTables empties them in one transaction
 * before compacting the file. Each of the two DAO getters builds its DAO lazily, once per database
 * object.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao_Impl;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao_Impl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@Instrumented
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationRegionsDatabase_Impl extends LocationRegionsDatabase {

    // Volatile, so the unlocked null check in regionsDao sees a fully built DAO once another
    // thread has published it; it stays null until first requested.
    private volatile RegionsDao _regionsDao;

    // The same lazily filled, volatile slot for the guest locations DAO, read by
    // guestLocationsDao.
    private volatile GuestLocationsDao _guestLocationsDao;

    // Assembles the open helper for this database: the schema callbacks below are wrapped in a
    // RoomOpenHelper, placed in a configuration with the database name, and handed to the helper
    // factory named in the DatabaseConfiguration.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _config) {
        // The 1 given to the delegate is the schema version this code describes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Framework databases are routed through New Relic's SQL instrumentation.
                if((Object)_db instanceof SQLiteDatabase) {
                    // Only guest_entrance and source_id may be null in region_table. Each column's
                    // name, type and nullability must stay identical to the expected TableInfo
                    // built in onValidateSchema, or validation of an existing file fails.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `region_table` (`region_id` TEXT NOT NULL, `region_name` TEXT NOT NULL, `service_time_stamp` INTEGER NOT NULL, `abandonTimeoutMinutes` INTEGER NOT NULL, `capacity` INTEGER NOT NULL, `distance` REAL NOT NULL, `geo_polygon` TEXT NOT NULL, `guest_entrance` TEXT, `parent_region_ids` TEXT NOT NULL, `region_beacon_data` TEXT NOT NULL, `region_level` TEXT NOT NULL, `source_id` TEXT, PRIMARY KEY(`region_id`))");
                }else{
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `region_table` (`region_id` TEXT NOT NULL, `region_name` TEXT NOT NULL, `service_time_stamp` INTEGER NOT NULL, `abandonTimeoutMinutes` INTEGER NOT NULL, `capacity` INTEGER NOT NULL, `distance` REAL NOT NULL, `geo_polygon` TEXT NOT NULL, `guest_entrance` TEXT, `parent_region_ids` TEXT NOT NULL, `region_beacon_data` TEXT NOT NULL, `region_level` TEXT NOT NULL, `source_id` TEXT, PRIMARY KEY(`region_id`))");
                }
                if((Object)_db instanceof SQLiteDatabase) {
                    // In guest_location_table only user and user_type may be null, and this column
                    // list must be mirrored exactly in onValidateSchema.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `guest_location_table` (`uuid` TEXT NOT NULL, `guest_id` TEXT NOT NULL, `guest_id_type` TEXT NOT NULL, `accuracy_in_meters` REAL NOT NULL, `altitude_in_meters` REAL NOT NULL, `encrypted_coordinates` TEXT NOT NULL, `course_in_degrees_from_north` REAL NOT NULL, `event_timestamp` INTEGER NOT NULL, `speed_in_meters_per_second` REAL NOT NULL, `gps_point_type` TEXT NOT NULL, `vertical_accuracy_in_meters` INTEGER NOT NULL, `user` TEXT, `user_type` TEXT, PRIMARY KEY(`uuid`))");
                }else{
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `guest_location_table` (`uuid` TEXT NOT NULL, `guest_id` TEXT NOT NULL, `guest_id_type` TEXT NOT NULL, `accuracy_in_meters` REAL NOT NULL, `altitude_in_meters` REAL NOT NULL, `encrypted_coordinates` TEXT NOT NULL, `course_in_degrees_from_north` REAL NOT NULL, `event_timestamp` INTEGER NOT NULL, `speed_in_meters_per_second` REAL NOT NULL, `gps_point_type` TEXT NOT NULL, `vertical_accuracy_in_meters` INTEGER NOT NULL, `user` TEXT, `user_type` TEXT, PRIMARY KEY(`uuid`))");
                }
                if((Object)_db instanceof SQLiteDatabase) {
                    // The UNIQUE index means no two guest location rows can share an
                    // event_timestamp; inserting a timestamp that is already present raises a
                    // constraint conflict.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_guest_location_table_event_timestamp` ON `guest_location_table` (`event_timestamp`)");
                }else{
                    _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_guest_location_table_event_timestamp` ON `guest_location_table` (`event_timestamp`)");
                }
                if((Object)_db instanceof SQLiteDatabase) {
                    // room_master_table holds the identity hash that Room checks when the file is
                    // reopened.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }else{
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if((Object)_db instanceof SQLiteDatabase) {
                    // This hash must equal the first hash argument given to RoomOpenHelper below.
                    // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this
                    // again still leaves one current hash.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f2b42fccd377cc7499a2292f170eaf3')");
                }else{
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f2b42fccd377cc7499a2292f170eaf3')");
                }
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                if((Object)_db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `region_table`");
                }else{
                    _db.execSQL("DROP TABLE IF EXISTS `region_table`");
                }
                if((Object)_db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `guest_location_table`");
                }else{
                    _db.execSQL("DROP TABLE IF EXISTS `guest_location_table`");
                }
                if (mCallbacks != null) {
                    // The registered callbacks do no work here; each one must still be non-null.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker starts, so the database object already
                // refers to this open connection. The tracker is initialised on that same
                // connection so that later writes to region_table or guest_location_table reach
                // observers.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Drop leftover FTS content sync triggers before migrating.
                final ArrayList<String> _triggers = new ArrayList<>();
                // Trigger names are gathered into a list, and the cursor is closed before any DROP
                // runs, so sqlite_master is not changed while it is still being read.
                final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _triggers.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                for (String _trigger : _triggers) {
                    // Triggers whose names lack this prefix are left in place.
                    if (_trigger.startsWith("room_fts_content_sync_")) {
                        _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
                    }
                }
            }

            // Empty: no step runs after a migration of this schema.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase _db) {
                // Builds the expected shape of region_table, reads the actual shape from the file
                // with TableInfo.read and compares the two. The first table that differs ends the
                // check, so guest_location_table is examined only when region_table matches.
                final HashMap<String, TableInfo.Column> _columnsRegionTable = new HashMap<String, TableInfo.Column>(12);
                // Column arguments are name, SQL type, not-null flag and primary-key position.
                // Position 1 marks region_id as the sole key column, 0 marks every other column,
                // and null means no default value.
                _columnsRegionTable.put("region_id", new TableInfo.Column("region_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("region_name", new TableInfo.Column("region_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("service_time_stamp", new TableInfo.Column("service_time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("abandonTimeoutMinutes", new TableInfo.Column("abandonTimeoutMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("capacity", new TableInfo.Column("capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("geo_polygon", new TableInfo.Column("geo_polygon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The not-null flag false here mirrors the nullable guest_entrance column in the
                // CREATE statement; source_id below is the other nullable column.
                _columnsRegionTable.put("guest_entrance", new TableInfo.Column("guest_entrance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("parent_region_ids", new TableInfo.Column("parent_region_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("region_beacon_data", new TableInfo.Column("region_beacon_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("region_level", new TableInfo.Column("region_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRegionTable.put("source_id", new TableInfo.Column("source_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean region_table is expected to have neither,
                // so an index added to it by hand would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRegionTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRegionTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRegionTable = new TableInfo("region_table", _columnsRegionTable, _foreignKeysRegionTable, _indicesRegionTable);
                final TableInfo _existingRegionTable = TableInfo.read(_db, "region_table");
                if (! _infoRegionTable.equals(_existingRegionTable)) {
                    // The failure text names the entity class and prints both table descriptions;
                    // Room puts this text in the exception it throws when it refuses to open the
                    // file.
                    return new RoomOpenHelper.ValidationResult(false, "region_table(com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionEntity).\n"
                            + " Expected:\n" + _infoRegionTable + "\n"
                            + " Found:\n" + _existingRegionTable);
                }
                // The same check for guest_location_table, with 13 expected columns and uuid as
                // the single key column.
                final HashMap<String, TableInfo.Column> _columnsGuestLocationTable = new HashMap<String, TableInfo.Column>(13);
                _columnsGuestLocationTable.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("guest_id", new TableInfo.Column("guest_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("guest_id_type", new TableInfo.Column("guest_id_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("accuracy_in_meters", new TableInfo.Column("accuracy_in_meters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("altitude_in_meters", new TableInfo.Column("altitude_in_meters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("encrypted_coordinates", new TableInfo.Column("encrypted_coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("course_in_degrees_from_north", new TableInfo.Column("course_in_degrees_from_north", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("event_timestamp", new TableInfo.Column("event_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("speed_in_meters_per_second", new TableInfo.Column("speed_in_meters_per_second", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("gps_point_type", new TableInfo.Column("gps_point_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("vertical_accuracy_in_meters", new TableInfo.Column("vertical_accuracy_in_meters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGuestLocationTable.put("user_type", new TableInfo.Column("user_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGuestLocationTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGuestLocationTable = new HashSet<TableInfo.Index>(1);
                // The expected index must match the CREATE UNIQUE INDEX in createAllTables in
                // name, uniqueness and column list.
                _indicesGuestLocationTable.add(new TableInfo.Index("index_guest_location_table_event_timestamp", true, Arrays.asList("event_timestamp")));
                final TableInfo _infoGuestLocationTable = new TableInfo("guest_location_table", _columnsGuestLocationTable, _foreignKeysGuestLocationTable, _indicesGuestLocationTable);
                final TableInfo _existingGuestLocationTable = TableInfo.read(_db, "guest_location_table");
                if (! _infoGuestLocationTable.equals(_existingGuestLocationTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "guest_location_table(com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationEntity).\n"
                            + " Expected:\n" + _infoGuestLocationTable + "\n"
                            + " Found:\n" + _existingGuestLocationTable);
                }
                // Both tables matched, so the existing file is accepted as it is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4f2b42fccd377cc7499a2292f170eaf3", "7e4f808c3beeabac28c2aa33f80fbfb6");
        // Only the context, the file name and the RoomOpenHelper callback go into this
        // configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_config.context)
                .name(_config.name)
                .callback(_openCallback)
                .build();
        // The factory in the DatabaseConfiguration decides which open-helper implementation is
        // built; the callback above drives it.
        final SupportSQLiteOpenHelper _helper = _config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views; only
        // region_table and guest_location_table are tracked for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "region_table","guest_location_table");
    }

    @Override
    public void clearAllTables() {
        // Room refuses to run this on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction, so either both tables are emptied or, if a
            // statement throws, neither is.
            super.beginTransaction();
            if((Object)_db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `region_table`");
            }else{
                _db.execSQL("DELETE FROM `region_table`");
            }
            if((Object)_db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `guest_location_table`");
            }else{
                _db.execSQL("DELETE FROM `guest_location_table`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open on this connection. Otherwise it rebuilds the file to give
            // back the space freed by the deletes.
            if (!_db.inTransaction()) {
                if((Object)_db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "VACUUM");
                }else{
                    _db.execSQL("VACUUM");
                }
            }
        }
    }

    @Override
    public RegionsDao regionsDao() {
        // Double-checked locking: the fast path reads the volatile field without a lock. Only when
        // the field is null does the thread lock this database and check again, so two racing
        // threads still share one RegionsDao_Impl.
        if (_regionsDao != null) {
            return _regionsDao;
        } else {
            synchronized(this) {
                if(_regionsDao == null) {
                    _regionsDao = new RegionsDao_Impl(this);
                }
                return _regionsDao;
            }
        }
    }

    @Override
    public GuestLocationsDao guestLocationsDao() {
        // The same double-checked pattern as regionsDao, giving one GuestLocationsDao_Impl per
        // database object.
        if (_guestLocationsDao != null) {
            return _guestLocationsDao;
        } else {
            synchronized(this) {
                if(_guestLocationsDao == null) {
                    _guestLocationsDao = new GuestLocationsDao_Impl(this);
                }
                return _guestLocationsDao;
            }
        }
    }
}
