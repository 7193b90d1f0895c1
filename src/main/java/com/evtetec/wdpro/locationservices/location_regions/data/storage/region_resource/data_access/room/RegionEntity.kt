/*
 * Defines one row of regions_table per region, keyed by regionId. Its columns of non-primitive
 * types need Room type converters, and RegionTypeConverters supplies them for the geo, beacon and
 * level types.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPointData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPolygonData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionBeaconData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionLevelData
import java.util.Date

@Entity(
    tableName = "regions_table"
)
data class RegionEntity(
    @PrimaryKey val regionId: String,
    val regionName: String,
    val serviceTimeStamp: Date,
    val abandonTimeoutMinutes: Int,
    val capacity: Int,
    val distance: Double,
    val geoPolygon: GeoPolygonData,
    val guestEntrance: GeoPointData?,
    val parentRegionIds: List<String>,
    val regionBeacons: List<RegionBeaconData>,
    val regionLevel: RegionLevelData,
    val sourceId: String?
)
