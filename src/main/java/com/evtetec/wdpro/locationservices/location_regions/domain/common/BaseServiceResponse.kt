package com.evtetec.wdpro.locationservices.location_regions.domain.common

/**
 * What a service call reports back when its payload carries nothing: success and the error text.
 */
data class BaseServiceResponse(
    val isSuccessful: Boolean,
    val errorMessage: String?
)
