package com.evtetec.wdpro.locationservices.location_regions.domain.common

/**
 * A service call answered with a status code outside 2xx.
 */
class NetworkStatusException(val statusCode: Int, message: String?) : Exception(message)
