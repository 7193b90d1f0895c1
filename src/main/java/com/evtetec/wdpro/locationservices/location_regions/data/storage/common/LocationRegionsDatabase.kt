/*
 * Room database base class that groups the regions feature's storage and hands out one DAO for
 * regions and one for guest locations.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import androidx.room.RoomDatabase
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao

/**
 * Consolidated database class for Regions resource
 */
abstract class LocationRegionsDatabase : RoomDatabase() {
  companion object {
    /**
     * File name of the database; changing it opens a different file and leaves the existing data
     * behind.
     */
    const val DB_NAME = "location_regions.db"
  }

  abstract fun regionsDao(): RegionsDao

  /**
   * Get guest locations dao
   */
  abstract fun guestLocationsDao(): GuestLocationsDao
}
