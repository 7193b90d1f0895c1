package com.evtetec.wdpro.locationservices.location_core

import android.app.Application
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.evtetec.wdpro.locationservices.location_core.data.storage.GeofenceData
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationJobScheduler
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationReceiver
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationSource
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationUpdateDelegate
import com.evtetec.wdpro.locationservices.location_core.sync.LocationRequestCommander
import android.Manifest
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationResult
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Test
    fun pollingRunsOnlyWithLocationPermissionAndStopsWithTheGeofence() {
        val module = LocationRegionsModule()
        val manager = module.provideDisneyLocationManager(module.provideLocationManagerConfig(context))

        manager.start(LocationRequestConfig(60_000L))
        assertEquals(false, manager.isActive())

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        manager.start(LocationRequestConfig(60_000L))
        manager.updateGeofence(Location("fused"), 40f, "region", Geofence.GEOFENCE_TRANSITION_EXIT)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, manager.isActive())
        assertEquals(60_000L, manager.getActiveLocationRequestConfig().intervalInMillis)
        assertNotNull(geofencePendingIntent())

        manager.stop()
        assertEquals(false, manager.isActive())
    }

    @Test
    fun aPolledFixReachesTheLocationDelegateThroughTheJob() {
        val received = mutableListOf<Pair<Location, DisneyLocationSource>>()
        DisneyLocationUpdateDelegate.setDelegate(object : LocationRequestCommander {
            override suspend fun handleLocation(location: Location, source: DisneyLocationSource) {
                received += location to source
            }
        })
        val fix = Location("fused").apply {
            latitude = 28.4177
            longitude = -81.5812
            accuracy = 8f
            time = 1_700_000_000_000L
        }

        DisneyLocationReceiver.getLocationPendingIntent(context).send(
            context, 0,
            Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix)))
        )
        shadowOf(Looper.getMainLooper()).idle()

        val job = context.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single { it.service.className == DisneyLocationJobScheduler::class.java.name }
        val service = Robolectric.setupService(DisneyLocationJobScheduler::class.java)
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        assertEquals(true, service.onStartJob(params))
        shadowOf(Looper.getMainLooper()).idle()

        val (location, source) = received.single()
        assertEquals(28.4177, location.latitude, 0.0)
        assertEquals(-81.5812, location.longitude, 0.0)
        assertEquals(1_700_000_000_000L, location.time)
        assertEquals(DisneyLocationSource.BACKGROUND_LOCATION, source)
        assertEquals(true, shadowOf(service).isJobFinished)
    }
}
