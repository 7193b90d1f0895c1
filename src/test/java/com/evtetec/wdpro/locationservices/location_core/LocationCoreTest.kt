package com.evtetec.wdpro.locationservices.location_core

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.evtetec.wdpro.locationservices.location_core.data.storage.GeofenceData
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationReceiver
import com.google.android.gms.location.Geofence
import java.lang.ref.WeakReference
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
     * Job 44: after a boot the declared receiver restores the geofence the location library saved, and none
     * without one. (Polling from the program's start, and its fixes through the location job: ParkRegionsTest.)
     */
    @Test
    fun bootCompletedRestoresTheSavedGeofenceOnly() {
        bootCompleted()
        assertNull(geofencePendingIntent())

        LastSavedGeofencePrefs(WeakReference(context)).saveGeofence(
            GeofenceData(28.4177, -81.5812, 40f, "region", Geofence.GEOFENCE_TRANSITION_EXIT)
        )
        bootCompleted()

        assertNotNull(geofencePendingIntent())
    }
}
