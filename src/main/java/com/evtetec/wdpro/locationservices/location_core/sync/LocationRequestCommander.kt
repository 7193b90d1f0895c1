package com.evtetec.wdpro.locationservices.location_core.sync

import android.location.Location

/**
 * The callback from the location core module.
 * Allows work to be performed based on incoming location request updates.
 */
internal interface LocationRequestCommander {

    /**
     * Called on a coroutine by the [JobService] responsible for the location.
     */
    suspend fun handleLocation(location: Location, source: DisneyLocationSource)
}
