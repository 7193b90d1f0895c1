/*
 * Pairs an ExteriorRingData with a type string to form a region's polygon.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

data class GeoPolygonData(
    val exteriorRing: ExteriorRingData,
    val type: String
)
