/*
 * Carries the six query values that the remote-config endpoint path is built from. They are
 * grouped so the controller reads them all within one scope.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.controllers.remote_config

import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source

data class RemoteConfigParams(val queryParams: QueryParams) {

    data class QueryParams(
            val manufacturer: String,
            val model: String,
            val os: String,
            val platform: String,
            val source: Source,
            val version: String
    )
}
