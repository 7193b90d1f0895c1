/*
 * Wraps a list of InteriorRingData rings and holds no coordinates itself.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

data class ExteriorRingData(
    val interiorRings: List<InteriorRingData>
)
