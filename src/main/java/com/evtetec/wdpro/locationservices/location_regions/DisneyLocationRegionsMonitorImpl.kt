/*
 * Coordinates region monitoring. initialize stores the configuration, runs one-time setup (process
 * lifecycle observer, key store, remote config, location delegate), clears cached data when the
 * parent region id changes, then starts tracking. startTracking also runs on every process
 * ON_RESUME, and either starts location updates at an interval taken from remote config or
 * re-evaluates region status from the last saved location. Incoming locations reach handleLocation
 * and are forwarded only after initialization. A GeneralSecurityException wipes the cached GPS
 * points, last location and entered regions and stops tracking; other exceptions stop tracking and
 * are logged.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.evtetec.wdpro.locationservices.location_core.AppScope
import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager
import com.evtetec.wdpro.locationservices.location_core.LocationPermissionChecker
import com.evtetec.wdpro.locationservices.location_core.LocationRequestConfig
import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfoReceiver
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationSource
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationUpdateDelegate
import com.evtetec.wdpro.locationservices.location_core.sync.LocationRequestCommander
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Region
import com.evtetec.wdpro.locationservices.location_regions.configuration.LocationRegionsConfiguration
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.GeneralPreferences
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsGeneralPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsLastSavedLocationPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager
import com.evtetec.wdpro.locationservices.location_regions.domain.common.Result
import com.evtetec.wdpro.locationservices.location_regions.domain.common.mapError
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.DisneyLocationRegionsMonitorError
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.GetEnteredRegionsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.GetEnteredRegionsUseCaseException
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class DisneyLocationRegionsMonitorImpl @Inject internal constructor(
    private val keyStoreManager: KeyStoreManager,
    private val disneyLocationFeatureFlags: DisneyLocationRegionFeatureFlags,
    private val disneyLocationManager: DisneyLocationManager,
    private val disneyLocationReceivedManager: DisneyLocationReceivedManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val disneyMagicAccessAuth: DisneyMagicAccessAuth,
    private val disneyUserRegionStatusManager: DisneyUserRegionStatusManager,
    private val locationSharedPrefs: LocationRegionsLastSavedLocationPrefs,
    private val gpsPointsCacheManager: GPSPointsCacheManager,
    private val availableRegionsManager: AvailableRegionsManager,
    private val generalPreferences: LocationRegionsGeneralPrefs,
    private val disneyLocationEventLogger: DisneyLocationEventLogger,
    private val getEnteredRegionsUseCase: GetEnteredRegionsUseCase,
    private val enteredRegionsSavedPrefs: UsersEnteredRegionsSavedPrefs,
) : DisneyLocationRegionsMonitor,
    CoroutineScope by AppScope,
    LocationRequestCommander,
    LifecycleObserver {

    /**
     * Assigned synchronously by initialize. getEnteredRegions and stopTracking read it without a
     * guard, so calling them before initialize throws UninitializedPropertyAccessException;
     * startTracking and handleLocation are protected by isInitialized.
     */
    private lateinit var configuration: LocationRegionsConfiguration

    /**
     * Set true only after setup completes without throwing, and never reset. Later initialize
     * calls therefore skip the setup block but still rerun the parent region check and
     * startTracking.
     */
    private val isInitialized: AtomicBoolean = AtomicBoolean().apply { set(false) }

    /**
     * Stops repeated ON_RESUME events from starting tracking twice; stopTracking clears it so the
     * next resume can start again.
     */
    private val trackingStarted: AtomicBoolean = AtomicBoolean().apply { set(false) }

    /**
     * Launches in the receiver scope and returns at once, so callers never see the block's
     * exceptions. Failures are handled here the same way handleLocation handles them.
     */
    private fun CoroutineScope.runCatching(block: suspend CoroutineScope.() -> Unit): Job {
        return launch {
            try {
                block()
            } catch (e: GeneralSecurityException) {
                clearEncryptedData()
                stopTracking()
                disneyLocationEventLogger.logEvent(DisneyLocationEvent.ExceptionOccurred(e))
            } catch (e: Exception) {
                stopTracking()
                disneyLocationEventLogger.logEvent(DisneyLocationEvent.ExceptionOccurred(e))
            }
        }
    }

    /**
     * Runs on Dispatchers.IO because it clears three persistent stores; callers suspend until all
     * three deletions finish.
     */
    internal suspend fun clearEncryptedData() {
        withContext(Dispatchers.IO) {
            gpsPointsCacheManager.removeAllGPSPoints()
            locationSharedPrefs.deleteSavedData()
            enteredRegionsSavedPrefs.deleteSavedData()
        }
    }

    /**
     * Errors of type GetEnteredRegionsUseCaseException are unwrapped to the error they carry, and
     * any other throwable is wrapped as UnknownException, so callers only see
     * DisneyLocationRegionsMonitorError values.
     */
    override suspend fun getEnteredRegions(): Result<Set<Region>, DisneyLocationRegionsMonitorError> =
        getEnteredRegionsUseCase.invoke(configuration).mapError { e ->
            when (e) {
                is GetEnteredRegionsUseCaseException -> {
                    e.error
                }
                else -> {
                    DisneyLocationRegionsMonitorError.UnknownException(e)
                }
            }
        }

    /**
     * Locations that arrive before initialization completes are dropped silently, because
     * configuration may not be set yet.
     */
    override suspend fun handleLocation(location: Location, source: DisneyLocationSource) {
        if (!isInitialized.get()) {
            return
        }

        try {
            disneyLocationReceivedManager.onLocationUpdate(
                configuration,
                location,
                source,
            )
        } catch (e: GeneralSecurityException) {
            clearEncryptedData()
            stopTracking()
            disneyLocationEventLogger.logEvent(DisneyLocationEvent.ExceptionOccurred(e))
        } catch (e: CancellationException) {
            disneyLocationEventLogger.logEvent(DisneyLocationEvent.ExceptionOccurred(e))
        } catch (e: Exception) {
            stopTracking()
            disneyLocationEventLogger.logEvent(DisneyLocationEvent.ExceptionOccurred(e))
        }
    }

    override fun initialize(configuration: LocationRegionsConfiguration) {
        this.configuration = configuration

        // initialize returns before setup runs; configuration is assigned first, so code reading
        // it afterwards sees the new value.
        launch {
            try {
                if (!isInitialized.get()) {
                    // The observer is added while isInitialized is still false, so an ON_RESUME
                    // delivered now makes startTracking return early; the explicit call after
                    // setup covers that case.
                    ProcessLifecycleOwner.get()
                        .lifecycle
                        .addObserver(this@DisneyLocationRegionsMonitorImpl)

                    // A true result makes the stored data be cleared after the delegate has been
                    // registered.
                    val isEncryptedData = keyStoreManager.initialize()

                    remoteConfigManager.initialize(configuration.appSource)

                    // Registers this instance so location updates are passed to handleLocation.
                    DisneyLocationUpdateDelegate.setDelegate(this@DisneyLocationRegionsMonitorImpl)

                    if (isEncryptedData) {
                        clearEncryptedData()
                    }
                }

                // Sits outside the once-only block, so every initialize call compares the parent
                // region id, even after setup has already succeeded.
                updateParentRegionIdIfChanged(configuration)

                // Must come before startTracking, which returns immediately while this flag is
                // false.
                isInitialized.set(true)

                startTracking()
            } catch (e: GeneralSecurityException) {
                clearEncryptedData()
                disneyLocationEventLogger.logEvent(DisneyLocationEvent.ExceptionOccurred(e))
            } catch (e: Exception) {
                disneyLocationEventLogger.logEvent(DisneyLocationEvent.ExceptionOccurred(e))
            }
        }
    }

    override fun isTrackingStarted(): Boolean = trackingStarted.get()

    /**
     * Reached both on process ON_RESUME and directly from initialize. Each check returns early
     * without setting trackingStarted, so a later resume can try again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun startTracking() {
        if (!isInitialized.get()) {
            return
        }

        if (isTrackingStarted()) {
            return
        }

        if (disneyMagicAccessAuth.guestSwid == null) {
            disneyLocationEventLogger.logEvent(DisneyLocationEvent.UserNotLoggedIn)
            return
        }

        if (!disneyLocationFeatureFlags.isEnabled()) {
            disneyLocationEventLogger.logEvent(DisneyLocationEvent.TrackingIsDisabled)
            return
        }

        // When get() returns null, nothing is started and trackingStarted stays false.
        val context: Context = configuration.appContext.get() ?: return

        if (!LocationPermissionChecker.hasMinimumLocationPermissions(context)) {
            return
        }

        // The block runs asynchronously. trackingStarted is set right after the launch, before
        // this work finishes or fails; a failure then calls stopTracking, which clears it.
        this.runCatching {
            val locationData = locationSharedPrefs.getLastSavedLocation()
            if (locationData == null) {
                // The threshold is chosen from the current battery level. A value of 30 seconds
                // becomes a LocationRequestConfig of 30000 ms; if any link in the chain is null,
                // start receives null.
                val thresholdConfig = remoteConfigManager.getActiveConfigThreshold(BatteryInfoReceiver.getBatteryLevel(context))

                disneyLocationManager.start(
                    thresholdConfig?.clientConfigThreshold?.onAppForegroundLocationCheckFrequencyInSeconds?.let { intervalInSeconds ->
                        LocationRequestConfig(
                            TimeUnit.SECONDS.toMillis(intervalInSeconds.toLong())
                        )
                    }
                )
            } else {
                // When a last location is saved, the location manager is not started here; region
                // status is recomputed from that stored point instead.
                disneyUserRegionStatusManager.updateRegionStatus(
                    configuration,
                    locationData.toLocation()
                )
            }
        }

        trackingStarted.set(true)

        disneyLocationEventLogger.logEvent(DisneyLocationEvent.TrackingStarted)
    }

    /**
     * Has no initialization guard and reads configuration, so it requires initialize to have been
     * called first. It always cancels the upload job and stops the location manager, even if
     * tracking was not running.
     */
    override fun stopTracking() {
        trackingStarted.set(false)

        configuration.appContext.get()?.let { ctx ->
            DisneyUploadLocationJobScheduler.cancel(ctx)
        }

        disneyLocationManager.stop()

        disneyLocationEventLogger.logEvent(DisneyLocationEvent.TrackingStopped)
    }

    /**
     * A missing stored value counts as "". For example, stored "B" and configured "A" removes the
     * stored regions and last location, then saves "A". Stored null and configured "" are treated
     * as equal, so nothing is cleared. The id is saved only after the deletions, so if a deletion
     * throws, the next call retries.
     */
    internal suspend fun updateParentRegionIdIfChanged(configuration: LocationRegionsConfiguration) {
        //To check if "parentRegionId" is first inserted or modified
        val currentParentRegionIdValue = generalPreferences.get()?.parentRegionId ?: ""

        if (configuration.parentRegionId == currentParentRegionIdValue) return

        withContext(Dispatchers.IO) {
            availableRegionsManager.removeAllStoredRegions()
            locationSharedPrefs.deleteSavedData()
        }

        generalPreferences.save(GeneralPreferences(configuration.parentRegionId))
    }
}
