/*
 * Room data access for stored guest location rows. Reads return rows oldest first by
 * eventTimestamp, either all of them or capped to a count. Writes insert, update or delete rows
 * one at a time or in bulk. Deletes can also match a uuid set or a date cutoff, or trim the table
 * down to a row count. All methods are plain non-suspending calls.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.Date

@Dao
interface GuestLocationsDao {

    @Query("SELECT * FROM guest_locations_entity order by eventTimestamp ASC")
    fun getAllGuestLocations(): List<GuestLocationEntity>

    @Query("SELECT * FROM guest_locations_entity order by eventTimestamp ASC limit :limit")
    fun getAllGuestLocationsLimitBy(limit: Int): List<GuestLocationEntity>

    /**
     * Rows that conflict with an existing key are skipped silently, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllGuestLocations(guestLocations: List<GuestLocationEntity>)

    @Update
    fun updateAllGuestLocations(guestLocations: List<GuestLocationEntity>)

    @Update
    fun updateGuestLocation(guestLocations: GuestLocationEntity)

    @Delete
    fun deleteGuestLocation(guestLocation: GuestLocationEntity)

    @Query("DELETE FROM guest_locations_entity")
    fun deleteAllGuestLocations()

    @Query("DELETE FROM guest_locations_entity WHERE eventTimestamp < :date")
    fun deleteAllLocationsOlderThanDate(date: Date)

    @Query("DELETE FROM guest_locations_entity WHERE uuid IN (:ids)")
    fun deleteLocationsByIds(ids: Set<String>)

    /**
     * The subquery sorts newest first, and SQLite reads LIMIT -1 as no limit, so OFFSET keeps the
     * newest rowLimit rows and selects every older one for deletion. For example, with 120 rows
     * and rowLimit 100, the 20 oldest rows are deleted.
     */
    @Query("""
      delete from guest_locations_entity
      where rowid in (
        select rowid from guest_locations_entity
        order by eventTimestamp desc limit -1
        offset :rowLimit
      )
    """)
    fun deleteOldestItemsThatExceedRowLimit(rowLimit: Int)
}
