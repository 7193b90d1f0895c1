/*
 * Describes one region: its polygon, optional entrance point, beacons, level and parent region
 * ids. guestEntrance and sourceId may be null, and parentRegionIds may be empty.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

data class RegionDTO  (
    val abandonTimeoutMinutes: Int,
    val capacity: Int,
    val distance: Double,
    val geoPolygon: GeoPolygonDTO,
    val guestEntrance: GeoPointDTO?,
    val parentRegionIds: List<String>,
    val regionBeacons: List<RegionBeaconDTO>,
    val regionId: String,
    val regionLevel: RegionLevelDTO,
    val regionName: String,
    val sourceId: String?
)
