/*
 * Converts between AvailableRegionsData and a list of RegionEntity rows, with one row for each
 * region. mapFrom copies the batch's single serviceTimeStamp into every row. mapToData reads the
 * timestamp back from the first row only, so a round trip keeps one timestamp for the whole batch.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionData
import java.util.Date

class RegionsRoomMapper : DataMapper<List<RegionEntity>, AvailableRegionsData> {

    /**
     * Builds one entity for each RegionData, in list order. An empty region list gives an empty
     * entity list, so the timestamp is not stored.
     */
    override fun mapFrom(data: AvailableRegionsData): List<RegionEntity> {
        return data.availableRegionsData.map {
            RegionEntity(
                it.regionId,
                it.regionName,
                data.serviceTimeStamp,
                it.abandonTimeoutMinutes,
                it.capacity,
                it.distance,
                it.geoPolygon,
                it.guestEntrance,
                it.parentRegionIds,
                it.regionBeacons,
                it.regionLevel,
                it.sourceId
            )
        }
    }

    override fun mapToData(obj: List<RegionEntity>): AvailableRegionsData {
        // The timestamp comes from the first entity. With no entities it falls back to the current
        // time, so an empty read reports the present time instead of a stored one.
        return AvailableRegionsData(
            serviceTimeStamp = obj.firstOrNull()?.serviceTimeStamp ?: Date(),
            availableRegionsData = obj.map {
                RegionData(
                    it.abandonTimeoutMinutes,
                    it.capacity,
                    it.distance,
                    it.geoPolygon,
                    it.guestEntrance,
                    it.parentRegionIds,
                    it.regionBeacons,
                    it.regionId,
                    it.regionLevel,
                    it.regionName,
                    it.sourceId
                )
            }
        )
    }
}
