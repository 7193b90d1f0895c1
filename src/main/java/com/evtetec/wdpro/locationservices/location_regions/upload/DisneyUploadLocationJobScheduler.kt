/*
 * Uploads cached guest GPS points to a server in batches as an Android JobService. onStartJob
 * checks the remote config and feature flag, then launches a coroutine on AppScope that prunes the
 * cache, reads a batch of up to flushSize points, uploads it, and deletes those points only after
 * a successful response. The loop ends when the cache is empty, a response is unsuccessful or an
 * error occurs. Points left over make the job schedule itself again after flushIntervalInSeconds,
 * except after a 401 or 403. enqueueWork and cancel share one fixed job id, so scheduling again
 * replaces any pending instance.
 */
package com.evtetec.wdpro.locationservices.location_regions.upload

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context

import com.evtetec.wdpro.locationservices.location_core.AppScope
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionFeatureFlags
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.model.UploadSingleGuestGPSLocationsRequestParams
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager
import com.evtetec.wdpro.locationservices.location_regions.di.DisneyLocationRegionsComponentProvider
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseServiceResponse
import com.evtetec.wdpro.locationservices.location_regions.domain.common.NetworkStatusException
import com.evtetec.wdpro.locationservices.location_regions.domain.common.Result
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.input_resource.UploadSingleGuestGPSLocationsUseCase
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The injected lateinit fields are filled in onCreate and must not be read before it runs.
 */
class DisneyUploadLocationJobScheduler : JobService(), CoroutineScope {

    @Inject
    lateinit var uploadGPSUseCase: UploadSingleGuestGPSLocationsUseCase

    @Inject
    lateinit var disneyLocationRegionFeatureFlags: DisneyLocationRegionFeatureFlags

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var gpsPointsCacheManager: GPSPointsCacheManager

    @Inject
    lateinit var disneyLocationEventLogger: DisneyLocationEventLogger

    // Coroutines
    private var job: Job? = null
    /**
     * Work launched here runs in the app-wide scope rather than one tied to the service, so only
     * onStopJob cancels it.
     */
    private val appScope = AppScope

    /**
     * Returns true only for a NetworkStatusException with status 401 or 403; a 500, for example,
     * returns false, so the job still reschedules.
     */
    private fun isServiceAuthError(result: Result.Error<out Exception>): Boolean{
        val exception = result.error
        if (exception is NetworkStatusException) {
            return listOf(401, 403).contains((exception).statusCode)
        }
        return false
    }

    /**
     * Drops points older than the configured age, then trims the oldest rows past maxSize; with
     * maxAgeInSeconds 3600 the cutoff is now minus 3,600,000 ms.
     */
    private fun pruneOldItems(activeConfig: ClientConfigDTO) {
        gpsPointsCacheManager.deleteAllLocationsOlderThanDate(
            Date(Date().time - TimeUnit.SECONDS.toMillis(activeConfig.queue.maxAgeInSeconds.toLong()))
        )
        gpsPointsCacheManager.deleteOldestItemsThatExceedRowLimit(activeConfig.queue.maxSize)
    }

    override fun onCreate() {
        // The application must implement DisneyLocationRegionsComponentProvider, otherwise this
        // cast throws.
        super.onCreate()
        (application as DisneyLocationRegionsComponentProvider)
            .disneyLocationRegionsComponent.inject(this)
    }

    override val coroutineContext: CoroutineContext
        get() = appScope.coroutineContext

    override fun onStartJob(params: JobParameters?): Boolean {
        // Bail at this point if the feature is not enabled
        val activeConfig = remoteConfigManager.getActiveRemoteConfig()
        // Returning false tells the system the job is already done, and nothing is rescheduled.
        if (activeConfig == null || !activeConfig.enabled) {
            return false
        }

        if (!disneyLocationRegionFeatureFlags.isEnabled()) {
            return false
        }

        job = launch {
            disneyLocationEventLogger.logEvent(DisneyLocationEvent.UploadJobStarted)
            // The loop below keeps using the activeConfig snapshot read before launch, not the
            // refreshed one.
            remoteConfigManager.refreshRemoteConfig(activeConfig.source)

            // Upload
            var nextItem: GuestLocationsDTO? = pruneAndGetGuestLocation(activeConfig = activeConfig)

            var skipAutoAddToQueue = false
            // Each pass uploads one batch; a null batch means the cache has been drained.
            while (nextItem != null && shouldUpload(activeConfig, nextItem)) {
                // Update next request
                val requestParams = UploadSingleGuestGPSLocationsRequestParams(
                    nextItem,
                    activeConfig.source
                )
                // On a successful response the uploaded points have already been deleted inside
                // uploadToServer.
                val result: Result<BaseServiceResponse, Exception> = uploadToServer(requestParams, nextItem)
                when (result) {
                    is Result.Success -> {
                        // A response not marked successful keeps the batch cached for a later run
                        if (!result.data.isSuccessful) {
                            break
                        }
                        // Fetch the next batch
                        nextItem = pruneAndGetGuestLocation(activeConfig = activeConfig)
                    }
                    is Result.Error -> {
                        // Don't enqueue another job if the service returns an auth error
                        if (isServiceAuthError(result)) {
                            skipAutoAddToQueue = true
                        }
                        break
                    }
                }
            }

            // Stop without rescheduling if the last
            // upload failed due to an auth error
            if (skipAutoAddToQueue) {
                jobFinished(params, false)
                return@launch
            }

            // A non-null item here means a batch stayed cached, either after a break or because
            // shouldUpload rejected it; with flushIntervalInSeconds 300 the next run waits at
            // least 300,000 ms.
            if (nextItem != null) {
                val millisWaitBeforeQueueInterval = TimeUnit.SECONDS.toMillis(
                    activeConfig.queue.flushIntervalInSeconds.toLong()
                )
                enqueueWork(applicationContext, millisWaitBeforeQueueInterval)
            } else {
                disneyLocationEventLogger.logEvent(DisneyLocationEvent.UploadJobEmpty)
            }

            // Passes false because any retry is scheduled explicitly through enqueueWork rather
            // than by the system.
            jobFinished(params, false)
        }

        // Returning true keeps the job alive until jobFinished is called from the coroutine.
        return true
    }

    /**
     * Runs on the IO dispatcher and prunes before every read, so each batch respects the current
     * age and size limits.
     */
    internal suspend fun pruneAndGetGuestLocation(activeConfig: ClientConfigDTO): GuestLocationsDTO? = withContext(Dispatchers.IO) {
        pruneOldItems(activeConfig)
        gpsPointsCacheManager.getGuestLocation(activeConfig.queue.flushSize)
    }

    internal suspend fun uploadToServer(
        requestParams: UploadSingleGuestGPSLocationsRequestParams,
        guestLocation: GuestLocationsDTO
    ): Result<BaseServiceResponse, Exception> {
        // The use case runs on the caller's context, while cache deletes switch to IO.
        val result = uploadGPSUseCase(requestParams)
        when (result) {
            is Result.Success -> {
                if (result.data.isSuccessful) {
                    // Delete points
                    withContext(Dispatchers.IO) {
                        // Deletes only the uuids that were sent, so points cached during the
                        // upload stay queued.
                        gpsPointsCacheManager.deleteLocationsByIds(
                            guestLocation.gpsPoints.map { it.uuid }.toSet()
                        )
                    }
                    disneyLocationEventLogger.logEvent(DisneyLocationEvent.SuccessUploadGPS(guestLocation.gpsPoints))
                }
            }
            is Result.Error -> {
                // Uses a fixed fallback text when the exception carries no message.
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.FailedToUploadGPSToService(
                        result.error.message ?: "General error without message"
                    )
                )
            }
        }
        return result
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Cancels the upload coroutine; returning false tells the system not to retry this run.
        job?.cancel()
        // Don't reschedule the job
        return false
    }

    companion object {
        private const val JOB_ID = 2035679

        /**
         * A minimumLatency of 0 lets the job run as soon as any network connection is available.
         */
        internal fun enqueueWork(context: Context, minimumLatency: Long = 0) {
            val componentName =
                ComponentName(context, DisneyUploadLocationJobScheduler::class.java)
            val builder = JobInfo.Builder(JOB_ID, componentName)
                .setMinimumLatency(minimumLatency)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

            val jobScheduler = context
                .getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(builder.build())
        }

        internal fun cancel(context: Context) {
            val jobScheduler = context
                .getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
            // Removes the pending or running job with the shared id.
            jobScheduler.cancel(JOB_ID)
        }
    }
}
