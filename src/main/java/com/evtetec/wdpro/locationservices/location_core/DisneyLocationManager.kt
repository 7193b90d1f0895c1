package com.evtetec.wdpro.locationservices.location_core

import android.location.Location

interface DisneyLocationManager {

    /**
     * Only valid after start has received a non-null config.
     */
    fun getActiveLocationRequestConfig(): LocationRequestConfig

    /**
     * Kicks off the location client with periodic background polling.
     * @param config controls the frequency of location polls
     */
    fun start(config: LocationRequestConfig? = null)

    /**
     * Requests a single location
     * @return one immediate location
     */
    suspend fun getImmediateLocation(): Location?

    fun isActive(): Boolean

    /**
     * Unlike stopLocationPolling, this also removes the geofence.
     */
    fun stop()

    fun stopLocationPolling()

    /**
     * A null location is ignored and the existing geofence is kept.
     */
    fun updateGeofence(
        location: Location?,
        radius: Float,
        requestId: String,
        transitionTypes: Int
    )

    fun removeGeofence()
}
