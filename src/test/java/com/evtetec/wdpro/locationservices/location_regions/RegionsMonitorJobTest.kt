/*
 * Robolectric tests that wire the region monitor by hand as the app would, using in-memory Room
 * storage, a scripted GPS device, a fixed host app and a MockWebServer that answers the config,
 * region and GPS upload paths. Each test builds a fresh Graph. Within a graph, one key store, one
 * remote config manager, one GPS cache, one regions manager and one status manager are shared by
 * the received-location manager and the monitor. The tracking helper fixes the call order: start
 * the server, grant location permissions, build the graph, initialize the monitor, wait for
 * tracking, then run the test body. The top-level remoteConfigManager builder is also used by the
 * upload job tests in this package.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.Manifest
import android.app.Application
import android.location.Location
import android.os.Looper
import android.util.Base64
import androidx.room.Room
import app.location.LocationRegionDataProvider
import app.location.LocationRegionPreferences
import app.location.PlayLocationRegionEnvironment
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.HttpUrlConnectionClientAdapter
import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager
import com.evtetec.wdpro.locationservices.location_core.LocationRequestConfig
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationSource
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationUpdateDelegate
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.commons.models.RegionMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.LocationGPSPointDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepositoryImpl
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.AvailableRegionsDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.RegionLevelMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepositoryImpl
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.SourceMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelperImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsGeneralPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsLastSavedLocationPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.GPSPointsRoom
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.AvailableRegionsRoom
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.ActiveConfigThresholdManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProviderImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsApiClientModule
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsAuthAdditionsModule
import com.evtetec.wdpro.locationservices.location_regions.configuration.LocationRegionsConfiguration
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase
import com.evtetec.wdpro.locationservices.location_regions.domain.common.Result
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.DisneyLocationRegionsMonitorError
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.GetEnteredRegionsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource.GetAvailableRegionsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventHandler
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLoggerImpl
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient
import com.evtetec.wdpro.ma_auth.SwidSanitizerImpl
import com.google.common.base.Optional
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegionsMonitorJobTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Every request the server sees, appended under the list's own lock because MockWebServer
     * dispatches on its own threads while the test body runs on another.
     */
    private val requests = mutableListOf<RecordedRequest>()

    // One square park region around (28.40, -81.58); coordinates are read as [latitude, longitude].
    private val regionsJson = """[{"abandonTimeoutMinutes":30,"capacity":100,"distance":0.0,
        "geoPolygon":{"type":"Polygon","coordinates":[[[28.39,-81.59],[28.39,-81.57],[28.41,-81.57],[28.41,-81.59]]]},
        "parentRegionIds":["walt-disney-world"],"regionBeacons":[],"regionId":"park-1","regionLevel":"AREA",
        "regionName":"Park","sourceId":"src-1"}]"""

    /**
     * A single configuration with id normal. In-region polling is every 30 s with a 40 m distance
     * filter, and out-of-region polling is every 300 s with a 1000 m filter. Its source PLAY_APP
     * matches the SourceDTO the tests pass to initialize.
     */
    private val configJson = """{"configurations":[{"batteryLevelThreshold":0.0,"id":"normal","desiredAccuracy":"HIGH_ACCURACY",
        "inRegionMonitoringPolicy":{"locationMovementMonitoringRadiusInMeters":200,"locationPollingDistanceFilterInMeters":40,"locationPollingFrequencyInSeconds":30},
        "onAppForegroundLocationCheckFrequencyInSeconds":300,
        "outOfRegionMonitoringPolicy":{"locationPollingDistanceFilterInMeters":1000,"locationPollingFrequencyInSeconds":300}}],
        "device":{"manufacturer":"m","model":"m","os":"os","platform":"android","version":"35"},
        "enabled":true,"id":"device","queue":{"flushIntervalInSeconds":60,"flushSize":10,"maxAgeInSeconds":86400,"maxSize":1000},
        "source":"PLAY_APP"}"""

    /** The GPS device: what the fused location client would report. */
    private class Gps(val fix: Location) : DisneyLocationManager {
        /**
         * Each config passed to start, in call order; nothing removes entries from it.
         */
        val started = mutableListOf<LocationRequestConfig?>()
        /**
         * Throws if start was never called, because last() fails on an empty list, or if the
         * latest start passed a null config.
         */
        override fun getActiveLocationRequestConfig() = started.last()!!
        override fun start(config: LocationRequestConfig?) { started += config }
        /**
         * Every immediate-location request returns the one fix the Graph was built with, so the
         * monitor's starting position is whatever the test supplies.
         */
        override suspend fun getImmediateLocation(): Location = fix
        /**
         * True as soon as start has been called once; stop and stopLocationPolling leave the list
         * as it is.
         */
        override fun isActive() = started.isNotEmpty()
        override fun stop() = Unit
        override fun stopLocationPolling() = Unit
        override fun updateGeofence(location: Location?, radius: Float, requestId: String, transitionTypes: Int) = Unit
        override fun removeGeofence() = Unit
    }

    /** The host app: resort URLs, the resort the guest is at, the feature switch and the guest. */
    private inner class Host : LocationRegionDataProvider {
        /**
         * Computed getters, so each read uses the port the server is bound to at that moment.
         * startServer's dispatcher answers only paths under /wdw/, so any /dlr/ request gets 404.
         */
        override val disneylandBaseUrl get() = server.url("/dlr/").toString()
        override val waltDisneyWorldBaseUrl get() = server.url("/wdw/").toString()
        override suspend fun fetchLocationId() = "waltDisneyWorld"
        override fun isEnabled() = true
        override val accessToken = "token-1"
        override val guestSwid = "ABC-123"
    }

    /** The part as the app joins it, with the GPS device, the host app and the key store standing in. */
    private inner class Graph(fix: Location) {
        val gps = Gps(fix)
        val host = Host()
        /**
         * Collects every event the logger passes to its single handler. Each addition happens
         * under the list's lock, so calls from different threads add one event at a time.
         */
        val events = mutableListOf<DisneyLocationEvent>()
        val logger = DisneyLocationEventLoggerImpl(setOf(object : DisneyLocationEventHandler {
            override fun logEvent(event: DisneyLocationEvent) { synchronized(events) { events += event } }
        }))
        val weakContext = WeakReference<android.content.Context>(context)
        val gson = Gson()
        /**
         * One key store instance serves the encrypted GPS rows, both encrypted preference stores
         * and the monitor, so what one component writes under it another in the same graph can
         * read.
         */
        val keyStore = FixedKeyStoreManager()
        /**
         * Fixed to the US locale and UTC, so date handling does not depend on the machine running
         * the tests.
         */
        val deviceTime = DeviceTime(Locale.US, TimeZone.getTimeZone("UTC"))
        val preferences = LocationRegionPreferences(context)
        val environment = PlayLocationRegionEnvironment(host, preferences)
        val magicAuth = LocationRegionsAuthAdditionsModule().provideDisneyMagicAuth(host, SwidSanitizerImpl())
        /**
         * The client takes its base URL from environment, which is built on host, and signs
         * requests with magicAuth; Optional.absent() leaves the fourth argument empty.
         */
        val apiClient = LocationRegionsApiClientModule().provideApiClient(
            HttpApiClient(HttpUrlConnectionClientAdapter()), environment, deviceTime, Optional.absent(), magicAuth
        )
        /**
         * One manager instance, passed to the status manager, the received-location manager and
         * the monitor alike.
         */
        val remoteConfigManager = remoteConfigManager(context, apiClient, logger)
        /**
         * A fresh in-memory database for each graph, so queued points and stored regions do not
         * carry over between tests.
         */
        val database = Room.inMemoryDatabaseBuilder(context, LocationRegionsDatabase::class.java).build()
        /**
         * 24 hours given in milliseconds, that is 86,400,000.
         */
        val dateTimeHelper = DateTimeHelperImpl(deviceTime, TimeUnit.HOURS.toMillis(24))
        /**
         * The tests read this cache to see which fixes were kept; its rows go through
         * GPSPointsRoomMapper with the shared key store.
         */
        val gpsCache = GPSPointsCacheManagerImpl(
            dateTimeHelper,
            GPSPointsRoom(database.guestLocationsDao(), GPSPointsRoomMapper(gson, keyStore, AESCryptoWorker())),
            GPSPointsDataMapper()
        )
        /**
         * Regions are fetched through apiClient, which the dispatcher answers with regionsJson,
         * and are kept in the graph's Room database.
         */
        val regionsManager = AvailableRegionsManagerImpl(
            dateTimeHelper,
            GetAvailableRegionsUseCase(AvailableRegionsRepositoryImpl(apiClient, AvailableRegionsDTOMapper(), RegionLevelMapper())),
            AvailableRegionsRoom(database.regionsDao(), RegionsRoomMapper()),
            AvailableRegionsDataMapper()
        )
        val enteredRegionsPrefs = UsersEnteredRegionsSavedPrefs(weakContext, keyStore, AESCryptoWorker(), gson)
        val lastLocationPrefs = LocationRegionsLastSavedLocationPrefs(weakContext, keyStore, AESCryptoWorker(), gson)
        /**
         * The same status manager goes to both the received-location manager and the monitor, so
         * both work from one region status.
         */
        val statusManager = DisneyUserRegionStatusManager(
            gps, regionsManager, remoteConfigManager, host, logger, LastSavedGeofencePrefs(weakContext), enteredRegionsPrefs
        )
        val monitor = DisneyLocationRegionsMonitorImpl(
            keyStore, host, gps,
            DisneyLocationReceivedManager(
                LocationGPSPointDTOMapper(), remoteConfigManager, gpsCache, magicAuth, lastLocationPrefs, logger, statusManager
            ),
            remoteConfigManager, magicAuth, statusManager, lastLocationPrefs, gpsCache, regionsManager,
            LocationRegionsGeneralPrefs(weakContext, gson), logger,
            GetEnteredRegionsUseCase(enteredRegionsPrefs, gps, regionsManager, logger, RegionMapper()),
            enteredRegionsPrefs
        )
    }

    private fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                synchronized(requests) { requests += request }
                // A null path becomes empty and falls through to 404.
                val path = request.path.orEmpty()
                return when {
                    // Prefix matches let query strings through for config and regions. The GPS
                    // upload path must match exactly, so a query string there gets 404.
                    path.startsWith("/wdw/config") -> MockResponse().setBody(configJson)
                    path.startsWith("/wdw/geo/region") -> MockResponse().setBody(regionsJson)
                    path == "/wdw/inputs/gps" -> MockResponse().setBody("{}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Port 0 takes a free port on the loopback address; Host reads the result through
        // server.url afterwards.
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    /**
     * Runs after every test, including any that fail partway.
     */
    @After
    fun stopServer() = server.shutdown()

    /**
     * Five minutes before the test instance was created, so fixes offset by a few seconds from it
     * still lie in the past.
     */
    private val start = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5)

    /** A fix at [latitude] on the park's meridian, taken [millisLater] after the first. */
    private fun fix(latitude: Double, millisLater: Long) = Location("fused").apply {
        // Latitudes from 28.40 to 28.402 with longitude -81.58 fall inside the park polygon. The
        // polygon spans 28.39 to 28.41 and -81.59 to -81.57.
        this.latitude = latitude
        longitude = -81.58
        time = start + millisLater
    }

    /** With the location permission granted, the monitor started from the first fix and tracking. */
    private fun tracking(block: Graph.() -> Unit) {
        startServer()
        // Both location permissions are granted before the graph exists; the permission-refusal
        // test leaves this step out.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The first fix, 28.40 at offset 0, is also what Gps returns for an immediate location.
        with(Graph(fix(28.40, 0))) {
            // walt-disney-world is the parent region id in regionsJson.
            monitor.initialize(LocationRegionsConfiguration(WeakReference(context), "", SourceDTO.PLAY_APP, "walt-disney-world"))
            // The block runs only after isTrackingStarted has reported true.
            awaitUntil("tracking") { monitor.isTrackingStarted() }
            block()
        }
    }

    @Test
    fun fixesTooCloseInTimeOrAtTheSamePlaceAreDropped() {
        tracking {
            // Compared with the first fix: +500 ms and 0.001° north (about 111 m); +5 s back at
            // exactly 28.40; +6 s and 0.002° north (about 222 m). Only the first and last are
            // expected in the queue.
            listOf(fix(28.40, 0), fix(28.401, 500), fix(28.40, 5_000), fix(28.402, 6_000)).forEach {
                // Each fix is handed to DisneyLocationUpdateDelegate as a foreground update and
                // waited for before the next one, so the order holds.
                runBlocking { DisneyLocationUpdateDelegate.handleLocation(it, DisneyLocationSource.FOREGROUND_LOCATION) }
            }

            // Read on the IO dispatcher; !! fails the test if nothing was queued at all.
            val queued = runBlocking(Dispatchers.IO) { gpsCache.getGuestLocation() }!!.gpsPoints
            assertEquals(listOf(28.40, 28.402), queued.map { it.coordinates.latitude })
        }
    }

    /** Each saved last location is encrypted under an IV of its own, so equal openings no longer give equal ciphertext. */
    @Test
    fun eachSavedLocationIsEncryptedUnderItsOwnIV() {
        tracking {
            val firstBlocks = listOf(fix(28.40, 0), fix(28.402, 6_000)).map {
                runBlocking { DisneyLocationUpdateDelegate.handleLocation(it, DisneyLocationSource.FOREGROUND_LOCATION) }
                // Read right after each fix, so each list element reflects the value saved for
                // that fix; mode 0 is Context.MODE_PRIVATE.
                val saved = context.getSharedPreferences("LOCATION_REGIONS_PREFS", 0).getString("LAST_SAVED_LOCATION", null)!!
                // Decodes the text after the first colon and keeps its first 16 bytes, padded with
                // zeros if shorter. The assertion needs these bytes to differ between the two
                // saves.
                Base64.decode(saved.substringAfter(':'), Base64.NO_WRAP).copyOf(16).toList()
            }
            assertNotEquals(firstBlocks[0], firstBlocks[1])
        }
    }

    @Test
    fun enteredRegionsAreRefusedWithoutLocationPermission() {
        startServer()
        // Apart from the missing permission grant and a Location with default fields, the graph
        // matches the one in tracking.
        with(Graph(Location("fused"))) {
            monitor.initialize(LocationRegionsConfiguration(WeakReference(context), "", SourceDTO.PLAY_APP, "walt-disney-world"))
            // Runs whatever initialize posted to the main looper before entered regions are
            // requested.
            shadowOf(Looper.getMainLooper()).idle()

            val entered = runBlocking { monitor.getEnteredRegions() }

            assertEquals(Result.Error(DisneyLocationRegionsMonitorError.NoLocationPermissions), entered)
            // Tracking must not have started either.
            assertEquals(false, monitor.isTrackingStarted())
        }
    }
}

/** The part's remote config as it joins it: the client config from [apiClient], else the defaults kept in preferences. */
internal fun remoteConfigManager(
    context: android.content.Context, apiClient: LocationRegionsApiClient, logger: DisneyLocationEventLogger
): RemoteConfigManagerImpl {
    val weakContext = WeakReference(context)
    // One DeviceInfo feeds both the default config generator and the manager itself.
    val deviceInfo = DeviceInfo(weakContext)
    return RemoteConfigManagerImpl(
        GetRemoteConfigUseCase(
            RemoteConfigRepositoryImpl(
                apiClient, RemoteConfigDTOMapper(),
                RemoteConfigSharedPrefs(
                    weakContext, Gson(),
                    DefaultRemoteConfigGeneratorData(DefaultRemoteConfigHolderProviderImpl(deviceInfo), DefaultRemoteConfigGeneratorDataMapper())
                ),
                RemoteConfigDataMapper(), SourceMapper()
            )
        ),
        logger, deviceInfo, ActiveConfigThresholdManager(ClientConfigThresholdDTORetriever(), logger)
    )
}
