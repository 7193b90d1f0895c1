/*
 * Robolectric tests of the upload job's failure paths. Each Queue stores one GPS point in an
 * in-memory cache and injects the job service by hand. It then runs a single onStartJob against a
 * MockWebServer whose answers each test enqueues in arrival order, the config answer first and the
 * upload answer second. The remote config manager gets a fixed client config beforehand. Each test
 * then checks that the point is still cached and whether the scheduler holds a pending job under
 * the job id.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import androidx.room.Room
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.HttpUrlConnectionClientAdapter
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestIDTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationRepositoryImpl
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.DTOToUploadSingleGuestGPSRequestMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDeviceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigQueueDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelperImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.GPSPointsRoom
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsApiClientModule
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.input_resource.UploadSingleGuestGPSLocationsUseCase
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLoggerImpl
import com.evtetec.wdpro.locationservices.location_regions.services.environment.LocationRegionsEnvironment
import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler
import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler_MembersInjector
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuthProvider
import com.evtetec.wdpro.ma_auth.SwidSanitizerImpl
import com.google.common.base.Optional
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadJobTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Started as the instance is constructed, on a free loopback port, so server.url works as soon
     * as Queue is built; each test instance has its own server.
     */
    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    /**
     * The tests look up pending retries here; !! fails construction if the service is missing.
     */
    private val jobScheduler = context.getSystemService(JobScheduler::class.java)!!

    @After
    fun stopServer() = server.shutdown()

    /** One point queued for upload, and the upload job as the app injects it, against [server]. */
    private inner class Queue {
        val gson = Gson()
        val weakContext = WeakReference<android.content.Context>(context)
        // No handlers are registered, so no events are captured.
        val logger = DisneyLocationEventLoggerImpl(emptySet())
        val environment = object : LocationRegionsEnvironment {
            // The server root; the client's paths are resolved against it.
            override fun getLocationServicesBaseUrl() = server.url("/").toString()
        }
        val auth = DisneyMagicAccessAuth(object : DisneyMagicAccessAuthProvider {
            override val accessToken = "token-1"
            override val guestSwid = "ABC-123"
        }, SwidSanitizerImpl())
        val apiClient = LocationRegionsApiClientModule().provideApiClient(
            HttpApiClient(HttpUrlConnectionClientAdapter()), environment, DeviceTime(Locale.US, TimeZone.getTimeZone("UTC")),
            Optional.absent(), auth
        )
        // The config is set directly, so one is already in use even when the refresh is answered
        // with 404. Its configuration list is empty; only the device and queue values are filled
        // in.
        val remoteConfigManager = remoteConfigManager(context, apiClient, logger).apply {
            setRemoteConfig(
                ClientConfigDTO(
                    emptyList(), ClientConfigDeviceDTO("m", "m", "os", "android", "35"), true, "id",
                    ClientConfigQueueDTO(60, 10, 86400, 1000), SourceDTO.PLAY_APP
                )
            )
        }
        val database = Room.inMemoryDatabaseBuilder(context, LocationRegionsDatabase::class.java).build()
        val gpsCache = GPSPointsCacheManagerImpl(
            DateTimeHelperImpl(DeviceTime(Locale.US, TimeZone.getTimeZone("UTC")), TimeUnit.HOURS.toMillis(24)),
            GPSPointsRoom(database.guestLocationsDao(), GPSPointsRoomMapper(gson, FixedKeyStoreManager(), com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker())),
            GPSPointsDataMapper()
        )
        // Five minutes old, with uuid p1, the id queued() reports.
        val point = GPSPointDTO(
            "p1", 5f, 30f, Coordinates(28.4, -81.58), 0f, Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5)),
            0f, GPSPointTypeDTO.GPS, 3
        )
        init {
            // Stored while Queue is constructed, and waited for on the IO dispatcher, so every
            // test starts with p1 queued. The guest id is the swid wrapped in braces.
            runBlocking(Dispatchers.IO) { gpsCache.createGPSPointsForGuest(GuestLocationsDTO("{ABC-123}", GuestIDTypeDTO.SWID, listOf(point))) }
        }

        fun runUploadJob() {
            // Built without create(), so what onStartJob uses comes from the injections below.
            val uploader = Robolectric.buildService(DisneyUploadLocationJobScheduler::class.java).get()
            // Sets each dependency the app's injection would supply: config, cache, logger, a
            // feature flag that always reports enabled, and the upload use case on apiClient.
            DisneyUploadLocationJobScheduler_MembersInjector.injectRemoteConfigManager(uploader, remoteConfigManager)
            DisneyUploadLocationJobScheduler_MembersInjector.injectGpsPointsCacheManager(uploader, gpsCache)
            DisneyUploadLocationJobScheduler_MembersInjector.injectDisneyLocationEventLogger(uploader, logger)
            DisneyUploadLocationJobScheduler_MembersInjector.injectDisneyLocationRegionFeatureFlags(
                uploader, object : DisneyLocationRegionFeatureFlags { override fun isEnabled() = true }
            )
            DisneyUploadLocationJobScheduler_MembersInjector.injectUploadGPSUseCase(
                uploader,
                UploadSingleGuestGPSLocationsUseCase(UploadSingleGuestGPSLocationRepositoryImpl(apiClient, DTOToUploadSingleGuestGPSRequestMapper()))
            )
            // A true return means the work goes on after onStartJob returns and is ended by
            // jobFinished. 2035679 is the id the tests later look up for a retry.
            assertTrue(uploader.onStartJob(JobParameters(null, null, 2035679, null, null, null, 0, false, false, false, null, null, null)))
            // Waits until the shadow reports that the job called jobFinished.
            awaitUntil("upload job") { shadowOf(uploader).isJobFinished }
        }
        // The uuids still in the cache, or null when there is no guest location.
        fun queued() = runBlocking(Dispatchers.IO) { gpsCache.getGuestLocation() }?.gpsPoints?.map { it.uuid }
    }

    @Test
    fun anAuthErrorStopsTheUploadsWithoutARetry() = with(Queue()) {
        // The config refresh is answered with 404 and the config in use stays; the upload with 401.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(401))
        runUploadJob()
        // p1 is still cached after the 401.
        assertEquals(listOf("p1"), queued())
        // No pending job under that id, so the run ended without scheduling a retry.
        assertEquals(null, jobScheduler.getPendingJob(2035679))
        // Closed only when the assertions above pass.
        database.close()
    }

    /** An upload answered without success (the service has moved: 308) keeps the points and ends the run with a retry. */
    @Test
    fun anUnsuccessfulAnswerKeepsThePointsForTheNextRun() = with(Queue()) {
        server.enqueue(MockResponse().setResponseCode(404))
        // The Location header points at the server's /moved/ path.
        server.enqueue(MockResponse().setResponseCode(308).setHeader("Location", server.url("/moved/").toString()))
        runUploadJob()
        assertEquals(listOf("p1"), queued())
        // A retry is expected 60,000 ms (60 s) out; 60 is also the first value of the queue config
        // set above.
        assertEquals(60_000L, jobScheduler.getPendingJob(2035679)!!.minLatencyMillis)
        database.close()
    }
}
