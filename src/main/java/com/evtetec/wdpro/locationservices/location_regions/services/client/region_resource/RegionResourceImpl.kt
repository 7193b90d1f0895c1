/*
 * Implements RegionResource with one GetAvailableRegionsController built from the configuration.
 * Each lookup runs the request synchronously, derives the server date and time from the response
 * with help from the injected DeviceTime, and packs that together with the returned regions into
 * an AvailableRegions.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client.region_resource

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.domain.common.get2xxServerDateTime
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.region_resource.AvailableRegionsParameters
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.region_resource.GetAvailableRegionsController
import com.evtetec.wdpro.locationservices.location_regions.services.enums.RegionLevel
import com.evtetec.wdpro.locationservices.location_regions.services.models.AvailableRegions

internal class RegionResourceImpl(
        config: ControllerConfiguration,
        private val deviceTime: DeviceTime) : RegionResource {

    private val getAvailableRegionsController: GetAvailableRegionsController =
            GetAvailableRegionsController(config)

    override fun getAvailableRegions(level: RegionLevel?, parentRegionId: String?): AvailableRegions {

        val response = getAvailableRegionsController.execute(AvailableRegionsParameters(level, parentRegionId))
        // Both the DeviceTime object and its current time value go into the extension, so the
        // result depends on the device clock as well as the response.
        val serverDateTime = response.get2xxServerDateTime(deviceTime, deviceTime.time)

        // A missing payload becomes an empty array, so callers always get a non-null region list.
        val regions = response.payload ?: arrayOf()

        return AvailableRegions(serverDateTime, regions)
    }
}
