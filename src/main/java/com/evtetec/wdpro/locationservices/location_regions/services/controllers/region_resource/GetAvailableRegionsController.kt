/*
 * Fetches regions with a GET to geo/region, typing the response as Array<Region>, and turns
 * whichever optional filters are set into query parameters.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.controllers.region_resource

import com.evtetec.wdpro.locationservices.location_regions.services.controllers.BaseController
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration
import com.evtetec.wdpro.locationservices.location_regions.services.models.Region

internal class GetAvailableRegionsController(config: ControllerConfiguration) :
    BaseController<AvailableRegionsParameters, Array<Region>>(config) {

    override fun getRestRequestType(): RestRequestType<Array<Region>> = RestRequestType.Get(Array<Region>::class.java)

    override fun endpoint(parameters: AvailableRegionsParameters): String = "geo/region"

    override fun getQueryParametersMap(parameters: AvailableRegionsParameters): Map<String, String> =
        mutableMapOf<String, String>().apply {
            // The value is RegionLevel's toString() text.
            parameters.regionLevel?.let { put("regionLevel", it.toString()) }
            parameters.parentRegionId?.let { put("parentRegionId", it) }
        }
}
