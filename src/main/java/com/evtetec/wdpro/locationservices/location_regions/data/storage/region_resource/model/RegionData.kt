/*
 * Describes one region by its id, name, level, polygon, beacons and parent ids. Only guestEntrance
 * and sourceId may be null.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

data class RegionData(
    val abandonTimeoutMinutes: Int,
    val capacity: Int,
    val distance: Double,
    val geoPolygon: GeoPolygonData,
    val guestEntrance: GeoPointData?,
    val parentRegionIds: List<String>,
    val regionBeacons: List<RegionBeaconData>,
    val regionId: String,
    val regionLevel: RegionLevelData,
    val regionName: String,
    val sourceId: String?
)
