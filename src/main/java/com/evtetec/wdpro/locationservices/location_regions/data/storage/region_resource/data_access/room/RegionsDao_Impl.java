/*
 * Stores RegionEntity rows in region_table on top of a RoomDatabase, with insert-or-replace,
 * update, delete-by-id, delete-all and read-all operations. The constructor prepares the write
 * statements once, and each DAO method reuses them. Fields that are not plain columns (date,
 * polygon, entrance point, parent ids, beacons, level) pass through the two converter objects,
 * becoming a long or a string on the way in and being parsed back in getAllRegions. Every write
 * runs between beginTransaction and endTransaction, and setTransactionSuccessful is reached only
 * if nothing throws, so a failure partway through a list rolls back the whole list.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.CommonTypeConverters;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPointData;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPolygonData;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionBeaconData;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionLevelData;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionsDao_Impl implements RegionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;

  // The two converter instances belong to this DAO and serve both the write binds and the reads,
  // so any converter format change has to round-trip in both directions.
  private final CommonTypeConverters __commonTypeConverters = new CommonTypeConverters();

  private final RegionTypeConverters __regionTypeConverters = new RegionTypeConverters();

  private final EntityDeletionOrUpdateAdapter<RegionEntity> __deletionAdapterOfRegionEntity;

  private final EntityDeletionOrUpdateAdapter<RegionEntity> __updateAdapterOfRegionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRegions;

  public RegionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the statement is INSERT OR REPLACE, a row that conflicts with an existing one
    // replaces it instead of failing the insert.
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `region_table` (`region_id`,`region_name`,`service_time_stamp`,`abandonTimeoutMinutes`,`capacity`,`distance`,`geo_polygon`,`guest_entrance`,`parent_region_ids`,`region_beacon_data`,`region_level`,`source_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        // Placeholders are numbered from 1 in the column order of the INSERT text. A null id or
        // name is stored as SQL NULL, because bindString is only called with a non-null value.
        if (value.getRegionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRegionId());
        }
        if (value.getRegionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionName());
        }
        // The date is stored as the number produced by toTimestamp, and getAllRegions turns it
        // back into a Date with fromTimestamp. The next three values are primitives and are bound
        // directly with no null branch.
        stmt.bindLong(3, __commonTypeConverters.toTimestamp(value.getServiceTimeStamp()));
        stmt.bindLong(4, value.getAbandonTimeoutMinutes());
        stmt.bindLong(5, value.getCapacity());
        stmt.bindDouble(6, value.getDistance());
        // Each converter result is checked for null before binding, so a converter that returns
        // null for a missing polygon, entrance, id list, beacon list or level leaves the column
        // NULL.
        final String _tmp_1 = __regionTypeConverters.fromGeoPolygonData(value.getGeoPolygon());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __regionTypeConverters.fromGeoPointData(value.getGuestEntrance());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // The whole parent-id list is packed into a single text column; toListOfString in
        // getAllRegions has to split it back the same way.
        final String _tmp_3 = __commonTypeConverters.fromListOfString(value.getParentRegionIds());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __regionTypeConverters.fromRegionBeaconDataList(value.getRegionBeacons());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __regionTypeConverters.fromRegionLevelData(value.getRegionLevel());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourceId());
        }
      }
    };
    // Deletion matches on region_id alone, so the other fields of the passed entity have no effect
    // on which row is removed.
    this.__deletionAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `region_table` WHERE `region_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        if (value.getRegionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRegionId());
        }
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint conflict instead of replacing rows. A
    // row is updated only when its stored region_id equals the entity's id, and no row is inserted
    // if none matches.
    this.__updateAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `region_table` SET `region_id` = ?,`region_name` = ?,`service_time_stamp` = ?,`abandonTimeoutMinutes` = ?,`capacity` = ?,`distance` = ?,`geo_polygon` = ?,`guest_entrance` = ?,`parent_region_ids` = ?,`region_beacon_data` = ?,`region_level` = ?,`source_id` = ? WHERE `region_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        if (value.getRegionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRegionId());
        }
        if (value.getRegionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegionName());
        }
        stmt.bindLong(3, __commonTypeConverters.toTimestamp(value.getServiceTimeStamp()));
        stmt.bindLong(4, value.getAbandonTimeoutMinutes());
        stmt.bindLong(5, value.getCapacity());
        stmt.bindDouble(6, value.getDistance());
        final String _tmp_1 = __regionTypeConverters.fromGeoPolygonData(value.getGeoPolygon());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __regionTypeConverters.fromGeoPointData(value.getGuestEntrance());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __commonTypeConverters.fromListOfString(value.getParentRegionIds());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __regionTypeConverters.fromRegionBeaconDataList(value.getRegionBeacons());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __regionTypeConverters.fromRegionLevelData(value.getRegionLevel());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourceId());
        }
        // Placeholder 13 feeds the WHERE clause, while placeholder 1 sets the same id again. A
        // row's id therefore stays as it was, and this statement cannot change a region's key.
        if (value.getRegionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRegionId());
        }
      }
    };
    // Creates a reusable DELETE with no parameters. Callers must acquire it and later release it,
    // as deleteAllRegions does.
    this.__preparedStmtOfDeleteAllRegions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM region_table";
        return _query;
      }
    };
  }

  @Override
  public void insertAllRegions(final List<RegionEntity> regionEntityList) {
    // Room's check that this blocking call is not made while a suspending transaction holds the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted inside one transaction. For a list of 5 where the 4th throws,
      // setTransactionSuccessful is skipped and endTransaction also undoes the first 3.
      __insertionAdapterOfRegionEntity.insert(regionEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllRegions(final List<RegionEntity> regionEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per entity. Entities with no matching id
      // change nothing and do not abort the batch.
      __updateAdapterOfRegionEntity.handleMultiple(regionEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplaceAllRegions(final List<RegionEntity> regionEntityList) {
    __db.beginTransaction();
    try {
      // Runs the interface's default body and passes this DAO to it, so any DAO methods that body
      // calls open nested transactions inside this one and commit or roll back together with it.
      RegionsDao.DefaultImpls.insertOrReplaceAllRegions(RegionsDao_Impl.this, regionEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRegion(final RegionEntity region) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single update has its own transaction, so it commits at once unless a caller already
      // holds an outer transaction.
      __updateAdapterOfRegionEntity.handle(region);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRegion(final RegionEntity region) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRegionEntity.handle(region);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRegions() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRegions.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table this succeeds and affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRegions.release(_stmt);
    }
  }

  @Override
  public List<RegionEntity> getAllRegions() {
    final String _sql = "SELECT * FROM region_table";
    // The query is acquired with zero bind arguments because the SQL has no placeholders. It is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
      // missing column throws before any row is read.
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
      final int _cursorIndexOfServiceTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "service_time_stamp");
      final int _cursorIndexOfAbandonTimeoutMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonTimeoutMinutes");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfGeoPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_polygon");
      final int _cursorIndexOfGuestEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_entrance");
      final int _cursorIndexOfParentRegionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_region_ids");
      final int _cursorIndexOfRegionBeacons = CursorUtil.getColumnIndexOrThrow(_cursor, "region_beacon_data");
      final int _cursorIndexOfRegionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "region_level");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      // The list is presized to the row count; an empty table yields an empty list rather than
      // null.
      final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RegionEntity _item;
        final String _tmpRegionId;
        _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
        final String _tmpRegionName;
        _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        final Date _tmpServiceTimeStamp;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfServiceTimeStamp);
        // Reverses the bind step: the stored number goes back through fromTimestamp to become the
        // Date.
        _tmpServiceTimeStamp = __commonTypeConverters.fromTimestamp(_tmp);
        final int _tmpAbandonTimeoutMinutes;
        _tmpAbandonTimeoutMinutes = _cursor.getInt(_cursorIndexOfAbandonTimeoutMinutes);
        final int _tmpCapacity;
        _tmpCapacity = _cursor.getInt(_cursorIndexOfCapacity);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final GeoPolygonData _tmpGeoPolygon;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfGeoPolygon);
        // Each stored string is parsed by the matching converter, the mirror of the from* calls in
        // the insert and update binds.
        _tmpGeoPolygon = __regionTypeConverters.toGeoPolygonData(_tmp_1);
        final GeoPointData _tmpGuestEntrance;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGuestEntrance);
        _tmpGuestEntrance = __regionTypeConverters.toGeoPointData(_tmp_2);
        final List<String> _tmpParentRegionIds;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfParentRegionIds);
        _tmpParentRegionIds = __commonTypeConverters.toListOfString(_tmp_3);
        final List<RegionBeaconData> _tmpRegionBeacons;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfRegionBeacons);
        _tmpRegionBeacons = __regionTypeConverters.toRegionBeaconDataList(_tmp_4);
        final RegionLevelData _tmpRegionLevel;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfRegionLevel);
        _tmpRegionLevel = __regionTypeConverters.toRegionLevelData(_tmp_5);
        final String _tmpSourceId;
        _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        // Arguments follow the RegionEntity constructor order, which differs from nothing else
        // here but must be kept in step if the entity's fields are reordered.
        _item = new RegionEntity(_tmpRegionId,_tmpRegionName,_tmpServiceTimeStamp,_tmpAbandonTimeoutMinutes,_tmpCapacity,_tmpDistance,_tmpGeoPolygon,_tmpGuestEntrance,_tmpParentRegionIds,_tmpRegionBeacons,_tmpRegionLevel,_tmpSourceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when a converter
      // throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }
}
