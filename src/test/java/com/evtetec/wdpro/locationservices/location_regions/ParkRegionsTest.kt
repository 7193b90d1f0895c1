package com.evtetec.wdpro.locationservices.location_regions

import android.Manifest
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import android.location.Location
import android.os.Looper
import backend.LocalBackend
import com.evtetec.play.setting.model.Environment
import com.evtetec.wdpro.commons.settings.EnvironmentFactory
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationReceiver
import com.google.android.gms.location.LocationResult
import com.evtetec.play.iBeacon
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonParser
import java.time.Duration
import org.altbeacon.beacon.BeaconManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, for the jobs that work off it (at most 20 seconds). */
internal fun awaitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Where the program asked the fused location service to deliver its fixes, once it has. */
internal fun fixes(): PendingIntent? = RuntimeEnvironment.getApplication().let { app ->
    PendingIntent.getBroadcast(app, 0, Intent(app, DisneyLocationReceiver::class.java)
        .setAction("com.evtetec.wdpro.locationservices.location_core.ACTION_LOCATION"), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
}

/** The location service delivers a fix, [minutesAgo] old, and the job the program schedules for it runs. */
internal fun fix(latitude: Double, minutesAgo: Long, longitude: Double = -81.58) {
    fixes()!!.send(RuntimeEnvironment.getApplication(), 0, Intent().putExtra(
        "com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)
        }))))
    runJob(LOCATION_JOB)
}

private const val LOCATION_JOB = 2035678

/** Runs the job the program scheduled under [id] until it finishes. */
internal fun runJob(id: Int) {
    shadowOf(Looper.getMainLooper()).idle()
    val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)!!
    val job = jobs.allPendingJobs.single { it.id == id }
    jobs.cancel(id)
    @Suppress("UNCHECKED_CAST")
    val service = Robolectric.setupService(Class.forName(job.service.className) as Class<JobService>)
    assertTrue(service.onStartJob(JobParameters(null, null, id, job.extras, null, null, 0, false, false, false, null, null, null)))
    awaitUntil("job $id") { shadowOf(service).isJobFinished }
}

/** The resorts' parks in the database: Kingdom Park around (28.40, -81.58), Land Park around (33.81, -117.92). */
internal fun parks() = FirebaseDatabase.getInstance().reference.child("location").setValue(mapOf(
    "waltDisneyWorld" to mapOf("type" to "Resort", "name" to "World"),
    "mk" to mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "waltDisneyWorld", "boundaries" to
        mapOf("neLatitude" to 28.41, "neLongitude" to -81.57, "swLatitude" to 28.39, "swLongitude" to -81.59)),
    "disneylandResort" to mapOf("type" to "Resort", "name" to "Land"),
    "dl" to mapOf("type" to "Park", "name" to "Land Park", "parent" to "disneylandResort", "boundaries" to
        mapOf("neLatitude" to 33.82, "neLongitude" to -117.91, "swLatitude" to 33.80, "swLongitude" to -117.93)),
    "castle" to mapOf("type" to "Attraction", "name" to "Castle", "parent" to "dl",
        "beacons" to mapOf("2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6:1:9" to "location"))))

/**
 * The park regions the Application monitors for the signed-in guest, with location granted; the
 * location service's fixes and the scheduled jobs are delivered and run as the system would.
 */
@RunWith(RobolectricTestRunner::class)
class ParkRegionsTest : WithAndroidKeyStore() {

    private val app = RuntimeEnvironment.getApplication()
    private val address = EnvironmentFactory.create(app, Environment::class.java).getValue("local").getServiceBaseUrl()!!
    private var backend = LocalBackend().start(address)
    private val jobs = app.getSystemService(JobScheduler::class.java)!!

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun fixesInsideAParkRegionAreQueuedAndUploadedAndAFailedUploadIsRetried() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // One square park region around (28.40, -81.58); coordinates are [latitude, longitude].
        backend.put("/wdw/geo/region/park-1", """{"abandonTimeoutMinutes":30,"capacity":100,"distance":0.0,
            "geoPolygon":{"type":"Polygon","coordinates":[[[28.39,-81.59],[28.39,-81.57],[28.41,-81.57],[28.41,-81.59]]]},
            "parentRegionIds":["walt-disney-world"],"regionBeacons":[],"regionId":"park-1","regionLevel":"AREA",
            "regionName":"Park","sourceId":"src-1"}""")
        awaitUntil("polling") { fixes() != null }

        listOf(28.400, 28.401, 28.402).forEachIndexed { i, latitude -> fix(latitude, 10L - i) }

        // Offline, the upload fails and is tried again after the queue's flush interval.
        backend.stop()
        runJob(UPLOAD_JOB)
        assertEquals(120_000L, jobs.allPendingJobs.single { it.id == UPLOAD_JOB }.minLatencyMillis)

        backend = LocalBackend().start(address)
        runJob(UPLOAD_JOB)
        val uploads = OkHttpClient().newCall(Request.Builder().url(backend.url("/wdw/inputs/gps")).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        val upload = uploads.single().asJsonObject
        assertEquals("{play-anonymous-guest}", upload["guestId"].asString)
        assertEquals(listOf(28.400, 28.401, 28.402), upload["gps"].asJsonArray.map { it.asJsonObject["coordinates"].asJsonObject["latitude"].asDouble })
        assertEquals(emptyList<Any>(), jobs.allPendingJobs.filter { it.id == UPLOAD_JOB })
    }

    /** A fix in the other resort's park moves the monitor to that resort's regions, where the next fix is queued and uploaded. */
    @Test
    fun aFixInTheOtherResortMovesTheMonitorToItsRegions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        parks()
        // The other resort's region around (33.81, -117.92).
        backend.put("/dlr/geo/region/land-1", """{"abandonTimeoutMinutes":30,"capacity":100,"distance":0.0,
            "geoPolygon":{"type":"Polygon","coordinates":[[[33.70,-118.0],[33.70,-117.8],[33.90,-117.8],[33.90,-118.0]]]},
            "parentRegionIds":["disneyland"],"regionBeacons":[],"regionId":"land-1","regionLevel":"AREA",
            "regionName":"Land","sourceId":"src-2"}""")
        awaitUntil("polling") { fixes() != null }

        fix(33.810, 11, -117.92)
        awaitParentRegion("disneyland")
        fix(33.811, 10, -117.92)
        runJob(UPLOAD_JOB)
        val uploads = OkHttpClient().newCall(Request.Builder().url(backend.url("/dlr/inputs/gps")).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        // The fix that moved it may count there too, as its check may already read the other resort's regions.
        assertEquals(33.811, uploads.single().asJsonObject["gps"].asJsonArray.last().asJsonObject["coordinates"].asJsonObject["latitude"].asDouble, 0.0)
    }

    /** Waits until the regions monitor works on the regions of [parent]. */
    private fun awaitParentRegion(parent: String) = awaitUntil("regions of $parent") {
        app.getSharedPreferences("LOCATION_REGIONS_PREFS", 0).getString("GENERAL_PREFERENCES", "")!!.contains("\"$parent\"")
    }

    /** Off every park, the location of the nearest ranged beacon tells the resort. */
    @Test
    fun offEveryParkTheNearestBeaconTellsTheResort() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        parks()
        BeaconManager.setBeaconSimulator { listOf(iBeacon(9)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        awaitUntil("polling") { fixes() != null }

        fix(33.700, 1, -117.92)
        awaitParentRegion("disneyland")
        BeaconManager.setBeaconSimulator(null)
    }

    companion object {
        private const val UPLOAD_JOB = 2035679
    }
}
