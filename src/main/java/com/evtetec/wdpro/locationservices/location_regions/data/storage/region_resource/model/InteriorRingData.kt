/*
 * Holds one ring as an ordered list of CoordinatesData entries.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.CoordinatesData

data class InteriorRingData(
    val coordinates: List<CoordinatesData>
)
