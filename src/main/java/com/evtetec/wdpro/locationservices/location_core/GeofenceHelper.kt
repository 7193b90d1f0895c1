/*
 * Registers and removes a circular geofence through the Play services geofencing client, with
 * transitions delivered to the PendingIntent from DisneyLocationReceiver. Removal is keyed by that
 * intent, so it clears every geofence registered with it, not just one requestId.
 */
package com.evtetec.wdpro.locationservices.location_core

import android.content.Context
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationReceiver
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

class GeofenceHelper(private val appContext: Context) {
    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(appContext)

    companion object {
        private const val MINIMUM_GEOFENCE_RADIUS = 100f
    }

    fun addGeofence(
        latitude: Double,
        longitude: Double,
        radius: Float,
        requestId: String,
        transitionTypes: Int
    ) {
        // Radii under 100 m are raised to 100 m; for example, 40f becomes 100f, while 250f is
        // kept.
        val modifiedRadius = if (radius < MINIMUM_GEOFENCE_RADIUS) {
            MINIMUM_GEOFENCE_RADIUS
        } else {
            radius
        }

        val geofence = Geofence.Builder()
            .setRequestId(requestId)
            .setCircularRegion(latitude, longitude, modifiedRadius)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(transitionTypes)
            .build()

        val geofencingRequest = GeofencingRequest.Builder()
            .addGeofence(geofence)
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
            .build()

        val geofencePendingIntent = DisneyLocationReceiver.getGeofencePendingIntent(appContext)

        geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
    }

    fun removeGeofence() {
        geofencingClient.removeGeofences(
            DisneyLocationReceiver.getGeofencePendingIntent(appContext)
        )
    }
}
