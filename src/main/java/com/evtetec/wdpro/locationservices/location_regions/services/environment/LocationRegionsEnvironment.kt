/*
 * Lets each environment supply its own location-services base URL.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.environment

interface LocationRegionsEnvironment {
    fun getLocationServicesBaseUrl(): String
}
