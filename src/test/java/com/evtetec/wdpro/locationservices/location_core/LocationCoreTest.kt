package com.evtetec.wdpro.locationservices.location_core

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationReceiver
import com.google.android.gms.location.Geofence
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationCoreTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    private fun geofencePendingIntent(): PendingIntent? = PendingIntent.getBroadcast(
        context, 1,
        Intent(context, DisneyLocationReceiver::class.java)
            .setAction("com.evtetec.wdpro.locationservices.location_core.ACTION_GEOFENCE"),
        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
    )

    private fun bootCompleted() {
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * After a boot the declared receiver restores the geofence the location library saved, and none
     * without one. (Polling from the program's start, and its fixes through the location job: ParkRegionsTest.)
     */
    @Test
    fun bootCompletedRestoresTheSavedGeofenceOnly() {
        bootCompleted()
        assertNull(geofencePendingIntent())

        // The geofence as the location library keeps it in its preferences.
        context.getSharedPreferences("LocationRegionsLastSavedGeofencePrefs", Context.MODE_PRIVATE).edit()
            .putString("LATITUDE", "28.4177").putString("LONGITUDE", "-81.5812").putFloat("RADIUS", 40f)
            .putString("REQUEST_ID", "region").putInt("TRANSISTION_TYPE", Geofence.GEOFENCE_TRANSITION_EXIT).commit()
        bootCompleted()

        assertNotNull(geofencePendingIntent())
    }
}
