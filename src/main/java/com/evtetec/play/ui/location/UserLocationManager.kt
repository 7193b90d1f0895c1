/*
 * Turns the device's location reports into an Rx stream. A permission check decides whether any
 * stream is built at all, and each subscription then registers its own passive listener, which
 * lasts until that subscriber disposes.
 */
package com.evtetec.play.ui.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The user's location as the device reports it.
 */
class UserLocationManager @Inject constructor(private val context: Context) {

    /**
     * Each location the device reports while subscribed (from whichever provider reports it); none
     * without the location permission.
     */
    fun locationUpdates(): Observable<Location> {
        // Either fine or coarse permission is enough; only when both are missing does the stream
        // complete at once with no items.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Observable.empty()
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Nothing is registered until a subscription arrives, and each subscriber gets a separate
        // listener.
        return Observable.create { emitter ->
            val listener = LocationListener { emitter.onNext(it) }
            // The passive provider makes no requests of its own. It only relays fixes that other
            // requests obtain, spaced at least MIN_TIME_MS apart, with no minimum distance, on the
            // main looper.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME_MS, 0f, listener, Looper.getMainLooper())
            // Disposing removes the listener, so the location manager stops calling into a
            // finished emitter.
            emitter.setCancellable { locationManager.removeUpdates(listener) }
        }
    }

    companion object {
        /**
         * 60 000 ms is one minute between updates.
         */
        private const val MIN_TIME_MS = 60_000L
    }
}
