package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

/**
 * Wraps primary parent region identifier
 */
data class GeneralPreferences(val parentRegionId: String)
