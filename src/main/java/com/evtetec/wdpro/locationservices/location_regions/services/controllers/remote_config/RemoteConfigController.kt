/*
 * Builds the remote client-configuration request. The base controller is told to issue a GET whose
 * response maps to ClientConfig. The endpoint path is formed from the caller's query parameters.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.controllers.remote_config

import com.evtetec.wdpro.locationservices.location_regions.services.controllers.BaseController
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig

class RemoteConfigController(config: ControllerConfiguration) : BaseController<RemoteConfigParams, ClientConfig>(config) {

    override fun getRestRequestType(): RestRequestType<ClientConfig> =
        RestRequestType.Get(ClientConfig::class.java)

    override fun endpoint(parameters: RemoteConfigParams): String {
        // The path is relative, and source is rendered by its enum name, as in source=CAST_APP.
        return with(parameters.queryParams) {
            "config?manufacturer=$manufacturer&model=$model&os=$os&platform=$platform&source=$source&version=$version"
        }
    }

    companion object {
        private const val HEADER_DEVICE_ID_KEY = "deviceId"
    }
}
