/*
 * Declares the Room queries over regions_table, including a transactional full replace built from
 * the bulk delete and insert.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface RegionsDao {
    @Insert
    fun insertAllRegions(regionEntityList: List<RegionEntity>)

    @Query("SELECT * FROM regions_table")
    fun getAllRegions(): List<RegionEntity>

    @Update
    fun updateRegion(regionEntity: RegionEntity)

    @Update
    fun updateAllRegions(regionEntityList: List<RegionEntity>)

    @Delete
    fun deleteRegion(regionEntity: RegionEntity)

    @Query("DELETE FROM regions_table")
    fun deleteAllRegions()

    /**
     * Delete and insert run in one transaction, so a failed insert rolls back the delete.
     */
    @Transaction
    fun insertOrReplaceAllRegions(regionList: List<RegionEntity>) {
        deleteAllRegions()
        insertAllRegions(regionList)
    }
}
