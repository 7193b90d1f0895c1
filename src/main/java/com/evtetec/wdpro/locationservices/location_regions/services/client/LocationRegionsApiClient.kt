/*
 * Exposes the three resource handles (input, region and remote configuration) through which
 * callers reach the location regions service. Implementations decide how each handle is built and
 * shared.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client

import com.evtetec.wdpro.locationservices.location_regions.services.client.input_resource.InputResource
import com.evtetec.wdpro.locationservices.location_regions.services.client.region_resource.RegionResource
import com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config.RemoteConfigurationResource

interface LocationRegionsApiClient {

    fun inputResource(): InputResource

    fun regionResource(): RegionResource

    fun remoteConfigurationResource(): RemoteConfigurationResource

}
