/*
 * Holds a batch of regions together with the one service timestamp they share.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

import java.util.Date

data class AvailableRegionsData(
    val serviceTimeStamp: Date,
    val availableRegionsData: List<RegionData>
)
