/*
 * Adapts the Room regions table to the generic DataAccess contract, with a Unit parameter because
 * the table is read and written as one whole set. Writes map AvailableRegionsData to entities
 * through the mapper before calling the DAO, and reads map entities back the other way.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionEntity
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData
import javax.inject.Inject

class AvailableRegionsRoom @Inject constructor(
    private val dao: RegionsDao,
    private val mapper: RegionsRoomMapper
): DataAccess<AvailableRegionsData, Unit> {

    override fun create(data: AvailableRegionsData, param: Unit?) {
        // Mapping runs outside the try, so mapper exceptions reach the caller; only DAO failures
        // are caught.
        val regionsEntityList: List<RegionEntity> = mapper.mapFrom(data)
        try {
            // Deletes and reinserts all rows in one transaction, so regions absent from data are
            // dropped.
            dao.insertOrReplaceAllRegions(regionsEntityList)
        } catch (t: Throwable) {
            // Failures are only printed and the caller gets no signal.
            t.printStackTrace()
        }
    }

    override fun delete(param: Unit?) {
        try {
            dao.deleteAllRegions()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun read(param: Unit?): AvailableRegionsData {
        val regionsEntityList = try {
            dao.getAllRegions()
        } catch (t: Throwable) {
            t.printStackTrace()
            // Unlike the writes, a failed read reaches the caller as IllegalStateException.
            throw IllegalStateException("Unable to get region entities from the DB!")
        }
        return mapper.mapToData(regionsEntityList)

    }

    override fun update(data: AvailableRegionsData, param: Unit?) {
        val regionsEntityList = mapper.mapFrom(data)
        try {
            // @Update matches rows by regionId, so new regions in data are not inserted and rows
            // missing from data are kept.
            dao.updateAllRegions(regionsEntityList)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
