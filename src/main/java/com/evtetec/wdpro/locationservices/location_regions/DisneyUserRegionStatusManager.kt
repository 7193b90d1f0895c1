/*
 * Decides where a location stands relative to a set of synced regions and reconfigures geofencing
 * and location polling to match. updateRegionStatus loads the regions on the IO dispatcher,
 * syncing them first when needed, then classifies the location as Inside, Nearby, Outside or
 * NotMonitoring, logs the change and passes the old and new status to adjustToRegionStatusChange.
 * That method logs enter and exit events, saves entered regions, replaces the moving geofence and
 * starts or stops polling under a battery-dependent power threshold from remote config. The status
 * from the last successful call is kept in userRegionStatus, so each transition is judged against
 * it.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.content.Context
import android.location.Location

import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager
import com.evtetec.wdpro.locationservices.location_core.LocationRequestAccuracy
import com.evtetec.wdpro.locationservices.location_core.LocationRequestConfig
import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfoReceiver
import com.evtetec.wdpro.locationservices.location_core.data.storage.GeofenceData
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.commons.models.toLocation
import com.evtetec.wdpro.locationservices.location_regions.configuration.LocationRegionsConfiguration
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigAccuracyDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigThresholdDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.UserRegionStatus
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager
import com.evtetec.wdpro.locationservices.location_regions.extensions.getBoundingCircle
import com.evtetec.wdpro.locationservices.location_regions.extensions.getBoundingRect
import com.evtetec.wdpro.locationservices.location_regions.extensions.contains
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger
import com.google.android.gms.location.Geofence

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.collections.minOrNull
import kotlin.collections.subtract

/**
 * One instance holds the running status, so every call to updateRegionStatus on it is compared
 * with the result of the call before.
 */
class DisneyUserRegionStatusManager @Inject constructor(
    private val disneyLocationManager: DisneyLocationManager,
    private val regionsManager: AvailableRegionsManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val disneyLocationFeatureFlags: DisneyLocationRegionFeatureFlags,
    private val disneyLocationEventLogger: DisneyLocationEventLogger,
    private val geofenceSharedPrefs: LastSavedGeofencePrefs,
    private val enteredRegionsSavedPrefs: UsersEnteredRegionsSavedPrefs
) {

    /**
     * Starts as NotMonitoring, so the first computed status falls into the newStatus-only branches
     * of adjustToRegionStatusChange; for example, a first Inside result logs an enter event for
     * every region it contains.
     */
    private var userRegionStatus: UserRegionStatus = UserRegionStatus.NotMonitoring

    /**
     * Returns null when no status can be computed, and the stored status is then left unchanged.
     * When no regions are available, it returns the stored status without logging anything or
     * adjusting any geofence or polling.
     */
    suspend fun updateRegionStatus(configuration: LocationRegionsConfiguration, location: Location): UserRegionStatus? {

        val regions = withContext(Dispatchers.IO) {
            val availableRegions = regionsManager.getAllRegions()?.availableRegions
            if (availableRegions.isNullOrEmpty() || regionsManager.isCacheExpired()) {
                regionsManager.syncRegions(configuration.parentRegionId)
            }
            regionsManager.getAllRegions()?.availableRegions
        }
        if (regions?.isNotEmpty() == true) {
            val previousStatus = userRegionStatus
            // The elvis return runs before the assignment, so a null result keeps the previous
            // status in the field.
            userRegionStatus = getUserRegionStatus(configuration, regions, location) ?: return null
            // Logged on every successful evaluation, even when the status did not change.
            disneyLocationEventLogger.logEvent(DisneyLocationEvent.OnRegionStatusChange(previousStatus, userRegionStatus))
            adjustToRegionStatusChange(configuration, location, previousStatus, userRegionStatus)
        }
        return userRegionStatus
    }

    /**
     * The bounding rectangle of all regions is computed before the enable checks, so a null
     * rectangle gives null even when monitoring is disabled. A missing active remote config also
     * gives null.
     */
    private fun getUserRegionStatus(configuration: LocationRegionsConfiguration, regions: List<RegionDTO>, location: Location): UserRegionStatus? {
        val activeRemoteConfig = remoteConfigManager.getActiveRemoteConfig() ?: return null
        val polygonLimit = regions.getBoundingRect() ?: return null
        return when {
            // A disabled remote config or a switched-off feature flag yields NotMonitoring before
            // any geometry is tested.
            !activeRemoteConfig.enabled ||
                    !disneyLocationFeatureFlags.isEnabled() ->
                        UserRegionStatus.NotMonitoring
            else -> {
                // Reports the enclosing bounds as a circle: the rectangle's center with its
                // transcribing radius.
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnEnclosedRegionsBoundsUpdate(
                        location = polygonLimit.center().toLocation(location.provider.orEmpty()),
                        radius = polygonLimit.transcribingRadius(location.provider.orEmpty()).toFloat()
                    )
                )
                // The cheap rectangle test runs first. Polygons are only checked when the point
                // lies in the rectangle. Outside it, the result is Outside, carrying the
                // rectangle's center and radius for the geofence.
                when {
                    polygonLimit.contains(Coordinates(location.latitude, location.longitude)) -> {
                        // A point can lie in several polygons at once, and every one of them goes
                        // into the Inside status.
                        val insideRegions = regions.filter { it.geoPolygon.contains(Coordinates(location.latitude, location.longitude)) }
                        when {
                            insideRegions.isNotEmpty() -> UserRegionStatus.Inside( configuration.parentRegionId, insideRegions)
                            else -> {
                                // The distance to each region is taken as the distance to its
                                // bounding circle's center minus that circle's radius. For
                                // example, 500 m from a center with a 200 m radius gives 300 m.
                                val distances = regions.map {
                                    it.geoPolygon.getBoundingCircle(location.provider.orEmpty()).let { circle ->
                                        (location.distanceTo(circle.centerPoint.toLocation(location.provider.orEmpty())) - circle.radius)
                                    }
                                }
                                // The 0.0 fallback applies only to an empty list, which the caller
                                // already excludes.
                                val nearestDistance = distances.minOrNull() ?: 0.0
                                UserRegionStatus.Nearby(configuration.parentRegionId, nearestDistance)
                            }
                        }
                    }
                    else -> polygonLimit.center().let { center ->
                        UserRegionStatus.Outside(center, polygonLimit.transcribingRadius(location.provider.orEmpty()))
                    }
                }
            }
        }
    }

    /**
     * Pairs that start from Inside are matched first. Any other previous status falls through to
     * the branches that look only at newStatus. If the context is gone or no power threshold
     * applies, nothing is adjusted, although the new status has already been stored.
     */
    private fun adjustToRegionStatusChange(
        configuration: LocationRegionsConfiguration,
        location: Location,
        prevStatus: UserRegionStatus,
        newStatus: UserRegionStatus
    ) {
        val context = configuration.appContext.get() ?: return
        val powerConfiguration = getCurrentPowerConfiguration(context) ?: return
        when {
            // Enter and exit events are logged only when the set of regions changed, but the
            // geofence and polling are reapplied every time.
            prevStatus is UserRegionStatus.Inside && newStatus is UserRegionStatus.Inside -> {
                if (prevStatus.insideRegions != newStatus.insideRegions) {
                    // The set differences trace like this: previous {A, B} and new {B, C} give
                    // entered {C} and exited {A}. Matching relies on RegionDTO equality.
                    val enteredRegions = newStatus.insideRegions.subtract(prevStatus.insideRegions)
                    val exitedRegions = prevStatus.insideRegions.subtract(newStatus.insideRegions)

                    exitedRegions.forEach { region ->
                        disneyLocationEventLogger.logEvent(
                            DisneyLocationEvent.OnExitRegion(
                                region.regionId,
                                region.regionName
                            )
                        )
                    }

                    enteredRegions.forEach { region ->
                        disneyLocationEventLogger.logEvent(
                            DisneyLocationEvent.OnEnterRegion(
                                region.regionId,
                                region.regionName
                            )
                        )
                    }
                    // Only the newly entered regions are passed to be saved, not the whole current
                    // set.
                    enteredRegionsSavedPrefs.saveEnteredRegions(enteredRegions)
                    disneyLocationEventLogger.logEvent(
                        DisneyLocationEvent.OnUserRegionsChanged(
                            regionsEntered = enteredRegions,
                            regionsExited = exitedRegions
                        )
                    )
                }
                // An exit-only fence centered on the current position, sized by the in-region
                // movement radius, so moving away triggers a new evaluation.
                updateGeofence(
                    location,
                    powerConfiguration.inRegionMonitoringPolicy.locationMovementMonitoringRadiusInMeters.toFloat(),
                    Geofence.GEOFENCE_TRANSITION_EXIT
                )
                pollForLocation(powerConfiguration, newStatus)

            }
            // Leaving every region for a nearby position logs an exit for each region that was
            // entered. Nothing is saved to the entered-regions store.
            prevStatus is UserRegionStatus.Inside && newStatus is UserRegionStatus.Nearby -> {

                prevStatus.insideRegions.forEach { region ->
                    disneyLocationEventLogger.logEvent(
                        DisneyLocationEvent.OnExitRegion(
                            region.regionId,
                            region.regionName
                        )
                    )
                }
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnUserRegionsChanged(
                        regionsEntered = setOf(),
                        regionsExited = prevStatus.insideRegions.toSet()
                    )
                )

                // The fence is 80% of the distance to the closest region, so it is exited before
                // that region is reached. For example, 300 m gives 240 m.
                updateGeofence(
                    location,
                    newStatus.distanceToClosestRegion.toFloat() * 0.8f,
                    Geofence.GEOFENCE_TRANSITION_EXIT
                )

                pollForLocation(powerConfiguration, newStatus)
            }
            // Leaving the whole bounded area logs the same exits as the Nearby case, but the fence
            // moves to the area's center.
            prevStatus is UserRegionStatus.Inside && newStatus is UserRegionStatus.Outside -> {

                prevStatus.insideRegions.forEach { region ->
                    disneyLocationEventLogger.logEvent(
                        DisneyLocationEvent.OnExitRegion(
                            region.regionId,
                            region.regionName
                        )
                    )
                }
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnUserRegionsChanged(
                        regionsEntered = setOf(),
                        regionsExited = prevStatus.insideRegions.toSet()
                    )
                )

                // Unlike the other fences, this one is centered on the enclosing area rather than
                // the device and fires on both enter and exit.
                updateGeofence(
                    newStatus.center.toLocation(location.provider.orEmpty()),
                    newStatus.radius,
                    Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT
                )

                pollForLocation(powerConfiguration, newStatus)

            }
            // Reached when the previous status was Nearby, Outside or NotMonitoring, so every
            // current region counts as entered and is saved.
            newStatus is UserRegionStatus.Inside -> {

                newStatus.insideRegions.forEach { region ->
                    disneyLocationEventLogger.logEvent(
                        DisneyLocationEvent.OnEnterRegion(
                            region.regionId,
                            region.regionName
                        )
                    )
                }
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnUserRegionsChanged(
                        regionsEntered = newStatus.insideRegions.toSet(),
                        regionsExited = setOf()
                    )
                )
                enteredRegionsSavedPrefs.saveEnteredRegions(newStatus.insideRegions.toSet())

                updateGeofence(
                    location,
                    powerConfiguration.inRegionMonitoringPolicy.locationMovementMonitoringRadiusInMeters.toFloat(),
                    Geofence.GEOFENCE_TRANSITION_EXIT
                )

                pollForLocation(powerConfiguration, newStatus)
            }
            // Reached from any status other than Inside. No enter or exit events apply here, so
            // only the fence and polling change.
            newStatus is UserRegionStatus.Nearby -> {

                updateGeofence(
                    location,
                    newStatus.distanceToClosestRegion.toFloat() * 0.8f,
                    Geofence.GEOFENCE_TRANSITION_EXIT
                )

                pollForLocation(powerConfiguration, newStatus)
            }
            // Reached from any status other than Inside. The fence and polling are set the same
            // way as in the Inside-to-Outside branch, without events.
            newStatus is UserRegionStatus.Outside -> {
                updateGeofence(
                    newStatus.center.toLocation(location.provider.orEmpty()),
                    newStatus.radius,
                    Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT
                )

                pollForLocation(powerConfiguration, newStatus)
            }
            // Stops the manager and leaves the saved geofence and polling untouched by this class.
            newStatus is UserRegionStatus.NotMonitoring -> {
                disneyLocationManager.stop()
            }
        }
    }

    /**
     * The battery level picks the active threshold. The result is null when no threshold matches,
     * and that makes the caller skip all adjustments.
     */
    private fun getCurrentPowerConfiguration(context: Context): ClientConfigThresholdDTO? {
        val batteryLevel = BatteryInfoReceiver.getBatteryLevel(context)
        val configurationActiveThreshold = remoteConfigManager.getActiveConfigThreshold(batteryLevel)
        return configurationActiveThreshold?.clientConfigThreshold
    }

    /**
     * By default every call uses the same request id, so each new fence replaces the previous
     * moving one. The fence is saved to prefs before it is registered with the manager.
     */
    private fun updateGeofence(location: Location, radius: Float, transitionEvent: Int, geofenceId: String = MOVING_GEOFENCE_ID) {
        geofenceSharedPrefs.saveGeofence(
            GeofenceData(
                latitude = location.latitude,
                longitude = location.longitude,
                radius = radius,
                transitionType = transitionEvent,
                requestId = geofenceId
            )
        )
        disneyLocationEventLogger.logEvent(DisneyLocationEvent.OnUpdateGeofence(geofenceId, location, radius))
        disneyLocationManager.updateGeofence(location, radius, geofenceId, transitionEvent)
    }

    /**
     * Chooses the polling interval and distance filter from the in-region or out-of-region policy,
     * depending on the status.
     */
    private fun pollForLocation(powerConfiguration: ClientConfigThresholdDTO, regionStatus: UserRegionStatus) {
        // NotMonitoring maps to 0, which leads to the stop branch further down.
        val pollFrequencyInSeconds = when (regionStatus) {
            is UserRegionStatus.Inside -> powerConfiguration.inRegionMonitoringPolicy.locationPollingFrequencyInSeconds
            is UserRegionStatus.Outside,
            is UserRegionStatus.Nearby -> powerConfiguration.outOfRegionMonitoringPolicy.locationPollingFrequencyInSeconds
            is UserRegionStatus.NotMonitoring -> 0
        }
        // For example, a 60-second frequency becomes 60000 ms.
        val milliSeconds = TimeUnit.SECONDS.toMillis(pollFrequencyInSeconds.toLong())

        // Negative configured filters are clamped to 0 meters.
        val filterInMeters = when(regionStatus) {
            is UserRegionStatus.Inside -> powerConfiguration.inRegionMonitoringPolicy.locationPollingDistanceFilterInMeters
            is UserRegionStatus.Outside,
            is UserRegionStatus.Nearby -> powerConfiguration.outOfRegionMonitoringPolicy.locationPollingDistanceFilterInMeters
            is UserRegionStatus.NotMonitoring -> 0
        }.toFloat().coerceAtLeast(0f)

        // The request is built even when the interval will lead to stopping instead.
        val locationRequestConfig = LocationRequestConfig(
            intervalInMillis = milliSeconds,
            smallestDisplacement = filterInMeters,
            accuracy = when (powerConfiguration.desiredAccuracy) {
                ClientConfigAccuracyDTO.HIGH_ACCURACY -> LocationRequestAccuracy.HIGH_ACCURACY
                ClientConfigAccuracyDTO.NORMAL_ACCURACY -> LocationRequestAccuracy.NORMAL_ACCURACY
                ClientConfigAccuracyDTO.LOW_ACCURACY -> LocationRequestAccuracy.LOW_ACCURACY
            }
        )
        // Any interval of zero or less stops polling. This covers NotMonitoring and also a policy
        // whose frequency is 0.
        if (milliSeconds <= 0L) {
            // not monitoring, stop the location Manager
            disneyLocationManager.stopLocationPolling()
        } else {
            disneyLocationManager.start(locationRequestConfig)
        }
    }
    companion object{
        /**
         * The shared request id for the single geofence that this class keeps moving.
         */
        private const val MOVING_GEOFENCE_ID = "com.evtetec.wdpro.locationservices.region"
    }
}
