package com.evtetec.wdpro.locationservices.location_core.sync

import android.location.Location

/**
 * Container to obtain location updates outside the location core module.
 * The [LocationRequestCommander] interface creates a channel for the location_core module
 * to provide location updates outside the module.
 */
internal object DisneyLocationUpdateDelegate :
    LocationRequestCommander {

    /**
     * Until a delegate is set, every location is silently dropped.
     */
    private var locationRequestCommander: LocationRequestCommander? = null

    /**
     * Only one delegate is held. Each call replaces the previous one.
     */
    fun setDelegate(locationRequestCommander: LocationRequestCommander) {
        this.locationRequestCommander = locationRequestCommander
    }

    override suspend fun handleLocation(location: Location, source: DisneyLocationSource) {
        locationRequestCommander?.handleLocation(location, source)
    }
}
