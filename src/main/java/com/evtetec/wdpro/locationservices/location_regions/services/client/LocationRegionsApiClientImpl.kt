/*
 * Builds the three location regions resources once, at construction, from one shared
 * ControllerConfiguration. It then hands out those same instances on every call. The configuration
 * bundles environment, HTTP client, decoder, encoder, device time and interceptor. By default it
 * is put together from the injected pieces, though a caller can pass its own.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client

import com.evtetec.wdpro.httpclient.Decoder
import com.evtetec.wdpro.httpclient.Encoder
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.Interceptor
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.services.client.input_resource.InputResource
import com.evtetec.wdpro.locationservices.location_regions.services.client.input_resource.InputResourceImpl
import com.evtetec.wdpro.locationservices.location_regions.services.client.region_resource.RegionResource
import com.evtetec.wdpro.locationservices.location_regions.services.client.region_resource.RegionResourceImpl
import com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config.RemoteConfigurationResource
import com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config.RemoteConfigurationResourceImpl
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration
import com.evtetec.wdpro.locationservices.location_regions.services.environment.LocationRegionsEnvironment

import javax.inject.Inject

class LocationRegionsApiClientImpl @Inject constructor(
    httpApiClient: HttpApiClient,
    environment: LocationRegionsEnvironment,
    decoder: Decoder,
    encoder: Encoder,
    deviceTime: DeviceTime,
    interceptor: Interceptor,
    config: ControllerConfiguration = ControllerConfiguration(
        environment,
        httpApiClient,
        decoder,
        encoder,
        deviceTime,
        interceptor
    )
) : LocationRegionsApiClient {

    private val inputResource: InputResourceImpl = InputResourceImpl(config)
    /**
     * deviceTime is passed here as well as inside config. If a caller supplies its own config, the
     * two DeviceTime values can differ.
     */
    private val regionResource: RegionResourceImpl = RegionResourceImpl(config, deviceTime)
    private val remoteConfigurationResource: RemoteConfigurationResourceImpl =
        RemoteConfigurationResourceImpl(config)

    /**
     * Returns the instance created at construction, so every caller shares one resource object.
     */
    override fun inputResource(): InputResource {
        return this.inputResource
    }

    override fun regionResource(): RegionResource {
        return this.regionResource
    }

    override fun remoteConfigurationResource(): RemoteConfigurationResource {
        return this.remoteConfigurationResource
    }
}
