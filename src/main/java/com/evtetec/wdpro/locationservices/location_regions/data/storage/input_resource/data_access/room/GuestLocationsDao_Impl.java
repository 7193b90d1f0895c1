/*
 * Stores and reads guest location rows in guest_location_table through Room: inserts, deletes by
 * uuid or in bulk, updates, and reads ordered by event_timestamp. The constructor builds three
 * entity adapters and three shared statements, all tied to one RoomDatabase. Each public method
 * first asserts it is not inside a suspending transaction. Each write runs between
 * beginTransaction and endTransaction, and it is marked successful only after the statement
 * finishes, so an exception rolls the change back. Guest ID type, GPS point type and user type
 * pass through GuestLocationTypeConverters as strings, and the event Date passes through
 * CommonTypeConverters as a long, both on write and on read. The two read methods map cursors to
 * entities the same way and differ only in the LIMIT.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.CommonTypeConverters;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GPSPointTypeData;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestIDTypeData;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.UserTypeData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class GuestLocationsDao_Impl implements GuestLocationsDao {
  /**
   * Every adapter and statement below is tied to this database, and every method begins and ends
   * its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means that inserting a uuid that already exists overwrites the old row
   * instead of failing.
   */
  private final EntityInsertionAdapter<GuestLocationEntity> __insertionAdapterOfGuestLocationEntity;

  /**
   * Matches rows by uuid alone, so the other fields of the entity passed in do not affect which
   * row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<GuestLocationEntity> __deletionAdapterOfGuestLocationEntity;

  /**
   * Uses UPDATE OR ABORT, so a constraint violation stops the statement instead of replacing rows.
   * The target row is found by its uuid.
   */
  private final EntityDeletionOrUpdateAdapter<GuestLocationEntity> __updateAdapterOfGuestLocationEntity;

  /**
   * The three shared statements are reused across calls, and each call pairs acquire() with
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGuestLocations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocationsOlderThanDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestItemsThatExceedRowLimit;

  /**
   * One converter instance of each kind serves all binds and all reads in this DAO.
   */
  private final GuestLocationTypeConverters __guestLocationTypeConverters = new GuestLocationTypeConverters();

  private final CommonTypeConverters __commonTypeConverters = new CommonTypeConverters();

  public GuestLocationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuestLocationEntity = new EntityInsertionAdapter<GuestLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets bind indexes 1 to 13 in bind() below. Reordering a column
        // means changing both places, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `guest_location_table` (`uuid`,`guest_id`,`guest_id_type`,`accuracy_in_meters`,`altitude_in_meters`,`encrypted_coordinates`,`course_in_degrees_from_north`,`event_timestamp`,`speed_in_meters_per_second`,`gps_point_type`,`vertical_accuracy_in_meters`,`user`,`user_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuestLocationEntity value) {
        // A null uuid is bound as SQL NULL instead of being passed to bindString.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getGuestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuestId());
        }
        // The converter turns the guest ID type into a string. If it returns null, column 3 is
        // stored as NULL.
        final String _tmp = __guestLocationTypeConverters.fromGuestIDTypeData(value.getGuestIDType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Primitive measurements are bound directly with no null checks.
        stmt.bindDouble(4, value.getAccuracyInMeters());
        stmt.bindDouble(5, value.getAltitudeInMeters());
        if (value.getEncryptedCoordinates() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEncryptedCoordinates());
        }
        stmt.bindDouble(7, value.getCourseInDegreesFromNorth());
        // The Date is stored as a long, so ORDER BY and the < filter on event_timestamp compare
        // numbers rather than text.
        stmt.bindLong(8, __commonTypeConverters.toTimestamp(value.getEventTimestamp()));
        stmt.bindDouble(9, value.getSpeedInMetersPerSecond());
        final String _tmp_2 = __guestLocationTypeConverters.fromGPSPointTypeData(value.getGpsPointType());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // Vertical accuracy is an integer column bound with bindLong, while the other measurements
        // are bound as doubles.
        stmt.bindLong(11, value.getVerticalAccuracyInMeters());
        if (value.getUser() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUser());
        }
        final String _tmp_3 = __guestLocationTypeConverters.fromUserTypeData(value.getUserType());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfGuestLocationEntity = new EntityDeletionOrUpdateAdapter<GuestLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the uuid is bound, so deleting an entity whose uuid matches no row changes nothing.
        return "DELETE FROM `guest_location_table` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuestLocationEntity value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfGuestLocationEntity = new EntityDeletionOrUpdateAdapter<GuestLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 14 placeholders: the 13 new column values, then the uuid that picks the row in
        // WHERE.
        return "UPDATE OR ABORT `guest_location_table` SET `uuid` = ?,`guest_id` = ?,`guest_id_type` = ?,`accuracy_in_meters` = ?,`altitude_in_meters` = ?,`encrypted_coordinates` = ?,`course_in_degrees_from_north` = ?,`event_timestamp` = ?,`speed_in_meters_per_second` = ?,`gps_point_type` = ?,`vertical_accuracy_in_meters` = ?,`user` = ?,`user_type` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuestLocationEntity value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getGuestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuestId());
        }
        final String _tmp = __guestLocationTypeConverters.fromGuestIDTypeData(value.getGuestIDType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindDouble(4, value.getAccuracyInMeters());
        stmt.bindDouble(5, value.getAltitudeInMeters());
        if (value.getEncryptedCoordinates() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEncryptedCoordinates());
        }
        stmt.bindDouble(7, value.getCourseInDegreesFromNorth());
        stmt.bindLong(8, __commonTypeConverters.toTimestamp(value.getEventTimestamp()));
        stmt.bindDouble(9, value.getSpeedInMetersPerSecond());
        final String _tmp_2 = __guestLocationTypeConverters.fromGPSPointTypeData(value.getGpsPointType());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        stmt.bindLong(11, value.getVerticalAccuracyInMeters());
        if (value.getUser() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUser());
        }
        final String _tmp_3 = __guestLocationTypeConverters.fromUserTypeData(value.getUserType());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // The uuid is bound again for WHERE. Because SET also writes the same uuid, the key does
        // not change; for uuid "a", this sets uuid='a' where uuid='a'.
        if (value.getUuid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAllGuestLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM guest_location_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLocationsOlderThanDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less than, so a row whose timestamp equals the given date is
        // kept.
        final String _query = "DELETE FROM guest_location_table where event_timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestItemsThatExceedRowLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the rowLimit newest rows by event_timestamp and deletes all others. For example,
        // 120 rows with a limit of 100 removes the 20 oldest. A limit of 0 empties the subquery,
        // so every row is deleted. SQLite treats a negative LIMIT as no limit, so a negative value
        // deletes nothing.
        final String _query = "DELETE FROM guest_location_table where uuid NOT IN (SELECT uuid FROM guest_location_table ORDER by event_timestamp DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertAllGuestLocations(final List<GuestLocationEntity> guestLocationEntities) {
    // Throws if called inside a suspending Room transaction. This blocking call must run outside
    // such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails, none of the rows are
      // kept.
      __insertionAdapterOfGuestLocationEntity.insert(guestLocationEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGuestLocation(final GuestLocationEntity locationToDelete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is ignored, so a uuid with no matching row is not reported as an
      // error.
      __deletionAdapterOfGuestLocationEntity.handle(locationToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGuestLocations() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally after the
    // transaction ends, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGuestLocations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGuestLocations.release(_stmt);
    }
  }

  @Override
  public void updateGuestLocation(final GuestLocationEntity updatedGuestLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update whose uuid matches no row leaves the table as it was, with no error.
      __updateAdapterOfGuestLocationEntity.handle(updatedGuestLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllGuestLocations(final List<GuestLocationEntity> guestLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so an abort on any entity rolls back the whole batch.
      __updateAdapterOfGuestLocationEntity.handleMultiple(guestLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GuestLocationEntity> getAllGuestLocations() {
    // Sorted by ascending timestamp, so the oldest row comes first. Rows with equal timestamps
    // have no set order among themselves.
    final String _sql = "SELECT * FROM guest_location_table ORDER by event_timestamp";
    // The 0 is the number of bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop, so the column order of SELECT *
      // does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfGuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_id");
      final int _cursorIndexOfGuestIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_id_type");
      final int _cursorIndexOfAccuracyInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy_in_meters");
      final int _cursorIndexOfAltitudeInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_in_meters");
      final int _cursorIndexOfEncryptedCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_coordinates");
      final int _cursorIndexOfCourseInDegreesFromNorth = CursorUtil.getColumnIndexOrThrow(_cursor, "course_in_degrees_from_north");
      final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_timestamp");
      final int _cursorIndexOfSpeedInMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_in_meters_per_second");
      final int _cursorIndexOfGpsPointType = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_point_type");
      final int _cursorIndexOfVerticalAccuracyInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "vertical_accuracy_in_meters");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
      // The list is sized to the cursor's row count up front, so it does not have to grow while
      // rows are added.
      final List<GuestLocationEntity> _result = new ArrayList<GuestLocationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuestLocationEntity _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpGuestId;
        _tmpGuestId = _cursor.getString(_cursorIndexOfGuestId);
        final GuestIDTypeData _tmpGuestIDType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfGuestIDType);
        // The stored string goes back through the same converter that wrote it, so a type's enum
        // and its stored string must map one to one in both directions.
        _tmpGuestIDType = __guestLocationTypeConverters.toGuestIDTypeData(_tmp);
        final float _tmpAccuracyInMeters;
        _tmpAccuracyInMeters = _cursor.getFloat(_cursorIndexOfAccuracyInMeters);
        final float _tmpAltitudeInMeters;
        _tmpAltitudeInMeters = _cursor.getFloat(_cursorIndexOfAltitudeInMeters);
        final String _tmpEncryptedCoordinates;
        _tmpEncryptedCoordinates = _cursor.getString(_cursorIndexOfEncryptedCoordinates);
        final float _tmpCourseInDegreesFromNorth;
        _tmpCourseInDegreesFromNorth = _cursor.getFloat(_cursorIndexOfCourseInDegreesFromNorth);
        final Date _tmpEventTimestamp;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfEventTimestamp);
        // Turns the stored long back into a Date, reversing toTimestamp on write.
        _tmpEventTimestamp = __commonTypeConverters.fromTimestamp(_tmp_1);
        final float _tmpSpeedInMetersPerSecond;
        _tmpSpeedInMetersPerSecond = _cursor.getFloat(_cursorIndexOfSpeedInMetersPerSecond);
        final GPSPointTypeData _tmpGpsPointType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGpsPointType);
        _tmpGpsPointType = __guestLocationTypeConverters.toGPSPointTypeData(_tmp_2);
        final int _tmpVerticalAccuracyInMeters;
        _tmpVerticalAccuracyInMeters = _cursor.getInt(_cursorIndexOfVerticalAccuracyInMeters);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        final UserTypeData _tmpUserType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUserType);
        _tmpUserType = __guestLocationTypeConverters.toUserTypeData(_tmp_3);
        // The arguments follow the entity constructor's parameter order, which here is the same as
        // the table's column order.
        _item = new GuestLocationEntity(_tmpUuid,_tmpGuestId,_tmpGuestIDType,_tmpAccuracyInMeters,_tmpAltitudeInMeters,_tmpEncryptedCoordinates,_tmpCourseInDegreesFromNorth,_tmpEventTimestamp,_tmpSpeedInMetersPerSecond,_tmpGpsPointType,_tmpVerticalAccuracyInMeters,_tmpUser,_tmpUserType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GuestLocationEntity> getAllGuestLocationsLimitBy(final int limitNumber) {
    // The limit counts from the oldest row. With 500 rows and a limit of 100, the 100 oldest are
    // returned. This is the reverse of deleteOldestItemsThatExceedRowLimit, which keeps the newest
    // rows.
    final String _sql = "SELECT * FROM guest_location_table ORDER by event_timestamp LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single LIMIT placeholder is at index 1, and the int is widened to a long for binding.
    _statement.bindLong(_argIndex, limitNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfGuestId = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_id");
      final int _cursorIndexOfGuestIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "guest_id_type");
      final int _cursorIndexOfAccuracyInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy_in_meters");
      final int _cursorIndexOfAltitudeInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude_in_meters");
      final int _cursorIndexOfEncryptedCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted_coordinates");
      final int _cursorIndexOfCourseInDegreesFromNorth = CursorUtil.getColumnIndexOrThrow(_cursor, "course_in_degrees_from_north");
      final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_timestamp");
      final int _cursorIndexOfSpeedInMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_in_meters_per_second");
      final int _cursorIndexOfGpsPointType = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_point_type");
      final int _cursorIndexOfVerticalAccuracyInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "vertical_accuracy_in_meters");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
      final List<GuestLocationEntity> _result = new ArrayList<GuestLocationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuestLocationEntity _item;
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpGuestId;
        _tmpGuestId = _cursor.getString(_cursorIndexOfGuestId);
        final GuestIDTypeData _tmpGuestIDType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfGuestIDType);
        _tmpGuestIDType = __guestLocationTypeConverters.toGuestIDTypeData(_tmp);
        final float _tmpAccuracyInMeters;
        _tmpAccuracyInMeters = _cursor.getFloat(_cursorIndexOfAccuracyInMeters);
        final float _tmpAltitudeInMeters;
        _tmpAltitudeInMeters = _cursor.getFloat(_cursorIndexOfAltitudeInMeters);
        final String _tmpEncryptedCoordinates;
        _tmpEncryptedCoordinates = _cursor.getString(_cursorIndexOfEncryptedCoordinates);
        final float _tmpCourseInDegreesFromNorth;
        _tmpCourseInDegreesFromNorth = _cursor.getFloat(_cursorIndexOfCourseInDegreesFromNorth);
        final Date _tmpEventTimestamp;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfEventTimestamp);
        _tmpEventTimestamp = __commonTypeConverters.fromTimestamp(_tmp_1);
        final float _tmpSpeedInMetersPerSecond;
        _tmpSpeedInMetersPerSecond = _cursor.getFloat(_cursorIndexOfSpeedInMetersPerSecond);
        final GPSPointTypeData _tmpGpsPointType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGpsPointType);
        _tmpGpsPointType = __guestLocationTypeConverters.toGPSPointTypeData(_tmp_2);
        final int _tmpVerticalAccuracyInMeters;
        _tmpVerticalAccuracyInMeters = _cursor.getInt(_cursorIndexOfVerticalAccuracyInMeters);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        final UserTypeData _tmpUserType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUserType);
        _tmpUserType = __guestLocationTypeConverters.toUserTypeData(_tmp_3);
        _item = new GuestLocationEntity(_tmpUuid,_tmpGuestId,_tmpGuestIDType,_tmpAccuracyInMeters,_tmpAltitudeInMeters,_tmpEncryptedCoordinates,_tmpCourseInDegreesFromNorth,_tmpEventTimestamp,_tmpSpeedInMetersPerSecond,_tmpGpsPointType,_tmpVerticalAccuracyInMeters,_tmpUser,_tmpUserType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllLocationsOlderThanDate(final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocationsOlderThanDate.acquire();
    int _argIndex = 1;
    // The date is converted the same way stored timestamps are, so the < comparison is numeric and
    // consistent with the stored values.
    _stmt.bindLong(_argIndex, __commonTypeConverters.toTimestamp(date));
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocationsOlderThanDate.release(_stmt);
    }
  }

  @Override
  public void deleteOldestItemsThatExceedRowLimit(final int rowLimit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestItemsThatExceedRowLimit.acquire();
    int _argIndex = 1;
    // The row limit fills the LIMIT inside the subquery, the only placeholder in this statement.
    _stmt.bindLong(_argIndex, rowLimit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldestItemsThatExceedRowLimit.release(_stmt);
    }
  }

  @Override
  public void deleteLocationsByIds(final Set<String> locationIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders depends on how many ids are
    // passed.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM guest_location_table where uuid in (");
    final int _inputSize = locationIds.size();
    // One comma-separated placeholder per id
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // The last placeholder gets no comma after it, so 3 ids give "in (?,?,?)". An empty set
      // gives "in ()", which SQLite accepts and which matches no row.
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on every call instead of using a shared one, because the SQL
    // text changes with the set size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in the set's iteration order. Order does not matter for IN, as long as there
    // is exactly one binding for each placeholder.
    for (String _item : locationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The deleted row count is ignored, so ids that match no row are skipped silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
