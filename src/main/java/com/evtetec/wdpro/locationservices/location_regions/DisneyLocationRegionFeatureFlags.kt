package com.evtetec.wdpro.locationservices.location_regions

/**
 * Feature switch of the host app for region tracking and GPS upload.
 */
interface DisneyLocationRegionFeatureFlags {

    fun isEnabled(): Boolean
}
