/*
 * On a boot broadcast, reads the last saved geofence from preferences and, if there is one,
 * registers it again through GeofenceHelper with its stored latitude, longitude, radius, request
 * id and transition type; any Exception along the way is caught and printed.
 */
package com.evtetec.wdpro.locationservices.location_core.on_boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtetec.wdpro.locationservices.location_core.GeofenceHelper
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs
import java.lang.ref.WeakReference

/**
 * When the device finishes booting, recreates the last saved geofence, if any.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context means nothing is read or registered.
        context?.let { ctx ->
            try {
                val context = WeakReference(ctx.applicationContext)
                val lastSavedGeofencePrefs = LastSavedGeofencePrefs(context)
                val lastSaved = lastSavedGeofencePrefs.getLastSavedGeofence()

                if (null != lastSaved) {
                    // If the weak reference has been cleared, requireNotNull throws
                    // IllegalArgumentException, which the catch below absorbs.
                    val cntx: Context = requireNotNull(context.get())
                    val geofenceHelper = GeofenceHelper(cntx)
                    geofenceHelper.addGeofence(
                        lastSaved.latitude,
                        lastSaved.longitude,
                        lastSaved.radius,
                        lastSaved.requestId,
                        lastSaved.transitionType
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
