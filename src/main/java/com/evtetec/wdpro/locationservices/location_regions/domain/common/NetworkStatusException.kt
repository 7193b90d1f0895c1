package com.evtetec.wdpro.locationservices.location_regions.domain.common

import com.evtetec.wdpro.httpclient.UnSuccessStatusException

/**
 * A service call answered with a status code outside 2xx; the HTTP client throws it.
 */
typealias NetworkStatusException = UnSuccessStatusException
