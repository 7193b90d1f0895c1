/*
 * Runs periodic location polling, one-shot location fetches and geofence management on Google Play
 * services' fused location and geofencing clients. Periodic updates are delivered to a
 * PendingIntent from DisneyLocationReceiver rather than to a callback, and stopping removes
 * updates by that intent. One-shot requests register a temporary callback on the main looper
 * inside a cancellable coroutine with a 20 second limit. pollingState records whether start got
 * past its permission check, and currentRequestConfig gets a value only through start.
 */
package com.evtetec.wdpro.locationservices.location_core

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleObserver
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationReceiver
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

internal class DisneyLocationManagerImpl(private val config: LocationManagerConfig) :
    DisneyLocationManager, LifecycleObserver {
    /**
     * requireNotNull throws IllegalArgumentException at construction if the weakly held context
     * has already been collected.
     */
    private val appContext = requireNotNull(config.appContext.get())
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext)
    private val geofenceHelper = GeofenceHelper(appContext)

    private var pollingState: PollingState = PollingState.Stopped

    private lateinit var currentRequestConfig: LocationRequestConfig

    override fun getActiveLocationRequestConfig() = currentRequestConfig

    /**
     * Maps the accuracy enum to a fused-provider priority and copies the interval and minimum
     * displacement. For example, NORMAL_ACCURACY with 60000 ms gives balanced-power priority, with
     * polling about once a minute and updates accepted no faster than every 10 seconds.
     */
    private fun getLocationRequest(config: LocationRequestConfig): LocationRequest {
        // select the correct priority
        val priority = when (config.accuracy) {
            LocationRequestAccuracy.HIGH_ACCURACY -> LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationRequestAccuracy.NORMAL_ACCURACY -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            LocationRequestAccuracy.LOW_ACCURACY -> LocationRequest.PRIORITY_LOW_POWER
        }

        return LocationRequest.create().apply {
            interval = config.intervalInMillis
            fastestInterval = 10 * 1000 // 10 seconds
            this.priority = priority
            smallestDisplacement = config.smallestDisplacement
        }
    }

    /**
     * Returns true only if every listed permission is granted, so by default both fine and coarse
     * location are required; an empty list counts as granted.
     */
    private fun hasPermissions(
        permissions: List<String> = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    ): Boolean {
        if (permissions.isEmpty()) {
            return true
        }

        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }

    /**
     * Runs on the main dispatcher and returns null in three cases: permissions are missing, in
     * which case nothing is requested; no location arrives within 20 seconds; or the result has no
     * last location.
     */
    override suspend fun getImmediateLocation(): Location? = withContext(Dispatchers.Main) {
        withTimeoutOrNull(20 * 1000L) {
        suspendCancellableCoroutine<Location?> { continuation ->
            if (!hasPermissions()) {
                continuation.resume(null)
            } else {
                val locationRequest = LocationRequest.create().apply {
                    interval = 1000
                    fastestInterval = 1000
                    // Asks for a single fix. The request also expires after 20 seconds, the same
                    // length as the coroutine timeout.
                    numUpdates = 1
                }.setExpirationDuration(20 * 1000)

                val callback =
                    object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // Unregisters first so the callback cannot fire again and resume the
                            // continuation a second time.
                            fusedLocationClient.removeLocationUpdates(this)

                            val location = locationResult?.lastLocation
                            if (location != null) {
                                continuation.resume(location)
                            } else {
                                continuation.resume(null)
                            }
                        }
                    }
                // When the timeout cancels the coroutine, this removes the callback so the client
                // stops holding it.
                continuation.invokeOnCancellation { fusedLocationClient.removeLocationUpdates(callback) }
                fusedLocationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
            }
        }
        }
    }

    override fun isActive(): Boolean {
        return pollingState is PollingState.Running
    }

    override fun removeGeofence() {
        geofenceHelper.removeGeofence()
    }

    override fun start(config: LocationRequestConfig?) {
        // Without permissions, start returns silently and leaves pollingState and the config
        // unchanged.
        if (!hasPermissions()) {
            return
        }

        pollingState = PollingState.Running

        // A null config reuses the previous one. The first call must therefore pass a config, or
        // reading the lateinit property throws UninitializedPropertyAccessException; the same
        // applies to getActiveLocationRequestConfig.
        if (config != null) {
            currentRequestConfig = config
        }

        val locationRequest = getLocationRequest(currentRequestConfig)

        // request updates (start polling); results are delivered through the pending intent

        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            DisneyLocationReceiver.getLocationPendingIntent(appContext)
        )
    }

    override fun stop() {
        stopLocationPolling()
        removeGeofence()
    }

    override fun stopLocationPolling() {
        // Removal matches by PendingIntent, so this stops the updates start registered only if
        // getLocationPendingIntent returns an equal intent each time.
        fusedLocationClient.removeLocationUpdates(DisneyLocationReceiver.getLocationPendingIntent(appContext))

        // The state is set to Stopped even if start never ran or its permission check failed.
        pollingState = PollingState.Stopped
    }

    override fun updateGeofence(
        location: Location?,
        radius: Float,
        requestId: String,
        transitionTypes: Int
    ) {
        // A null location leaves any existing geofence in place.
        if (location == null) {
            return
        }

        // remove existing Geofence
        removeGeofence()

        // GeofenceHelper raises a radius below 100 m to 100 m before registering.
        geofenceHelper.addGeofence(
            location.latitude,
            location.longitude,
            radius, requestId,
            transitionTypes
        )
    }

    /**
     * A two-state flag read only by isActive.
     */
    private sealed class PollingState {
        object Running : PollingState()
        object Stopped : PollingState()
    }
}
