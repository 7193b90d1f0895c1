/*
 * Immutable settings for the location-regions code: device id, app source, parent region id and a
 * region level that falls back to AREA when omitted.
 */
package com.evtetec.wdpro.locationservices.location_regions.configuration

import android.content.Context
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionLevelDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import java.lang.ref.WeakReference

data class LocationRegionsConfiguration(
    val appContext: WeakReference<Context>,
    val deviceId: String,
    val appSource: SourceDTO,
    val parentRegionId: String,
    val regionLevel: RegionLevelDTO = RegionLevelDTO.AREA
)
