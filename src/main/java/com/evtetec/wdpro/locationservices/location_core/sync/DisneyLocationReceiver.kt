/*
 * Turns the broadcasts of the location and geofencing clients into jobs. onReceive tells the two
 * kinds apart only by the intent action, which must be one of the two that getPendingIntent sets.
 * It picks one location and a DisneyLocationSource for it, then passes both to
 * DisneyLocationJobScheduler.scheduleJob. Any broadcast with an unknown action, an error or no
 * location ends without a job. The companion builds the pending intents that the clients are given
 * when updates or geofences are registered.
 */
package com.evtetec.wdpro.locationservices.location_core.sync

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationResult

/**
 * Receives the polled locations and the geofence transitions that the location and geofencing
 * clients deliver through its pending intents, and hands each one to [DisneyLocationJobScheduler].
 */
class DisneyLocationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Each branch yields a location and source pair. Every return inside the when leaves
        // onReceive, so nothing is scheduled.
        val (location, source) = when (intent.action) {
            ACTION_GEOFENCE -> {
                // fromIntent can give null, e.g. for an intent without geofencing extras, and
                // error events are dropped too.
                val event = GeofencingEvent.fromIntent(intent) ?: return
                if (event.hasError()) {
                    return
                }
                // Any transition other than enter, dwell or exit is still scheduled, as UNKNOWN.
                val source = when (event.geofenceTransition) {
                    Geofence.GEOFENCE_TRANSITION_ENTER -> DisneyLocationSource.GEOFENCE_ENTER
                    Geofence.GEOFENCE_TRANSITION_DWELL -> DisneyLocationSource.GEOFENCE_DWELL
                    Geofence.GEOFENCE_TRANSITION_EXIT -> DisneyLocationSource.GEOFENCE_EXIT
                    else -> DisneyLocationSource.UNKNOWN
                }
                (event.triggeringLocation ?: return) to source
            }
            ACTION_LOCATION -> {
                // A result may hold several locations, and only the last one is scheduled. A
                // missing result or location drops the broadcast.
                val location: Location = LocationResult.extractResult(intent)?.lastLocation ?: return
                // STARTED or later means the app process has a started activity, so the fix counts
                // as foreground. Otherwise it counts as background.
                val isForeground = ProcessLifecycleOwner.get().lifecycle.currentState
                    .isAtLeast(Lifecycle.State.STARTED)
                location to if (isForeground) {
                    DisneyLocationSource.FOREGROUND_LOCATION
                } else {
                    DisneyLocationSource.BACKGROUND_LOCATION
                }
            }
            else -> return
        }
        DisneyLocationJobScheduler.scheduleJob(context, location, source)
    }

    companion object {
        /**
         * The receiver matches these actions exactly, so they must stay equal to the ones set by
         * getPendingIntent.
         */
        internal const val ACTION_LOCATION =
            "com.evtetec.wdpro.locationservices.location_core.ACTION_LOCATION"
        internal const val ACTION_GEOFENCE =
            "com.evtetec.wdpro.locationservices.location_core.ACTION_GEOFENCE"
        /**
         * Each action gets its own request code, so the two pending intents are kept apart.
         */
        private const val LOCATION_REQUEST_CODE = 0
        private const val GEOFENCE_REQUEST_CODE = 1

        /**
         * The same intent every time, so the updates requested with it can be removed with it.
         */
        fun getLocationPendingIntent(context: Context): PendingIntent =
            getPendingIntent(context, ACTION_LOCATION, LOCATION_REQUEST_CODE)

        /**
         * Built the same way each time, with the geofence action and its own request code, so
         * registrations made with it can be removed with it.
         */
        fun getGeofencePendingIntent(context: Context): PendingIntent =
            getPendingIntent(context, ACTION_GEOFENCE, GEOFENCE_REQUEST_CODE)

        // The clients fill in the result extras, so the intent has to stay mutable.
        private fun getPendingIntent(context: Context, action: String, requestCode: Int): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                requestCode,
                Intent(context, DisneyLocationReceiver::class.java).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
    }
}
