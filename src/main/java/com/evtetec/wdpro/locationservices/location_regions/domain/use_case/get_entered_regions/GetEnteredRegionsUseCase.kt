/*
 * Works out which known regions contain the device's current location, and returns them as mapped
 * regions. Calls to execute run one at a time under a mutex. If the saved result is younger than
 * ten seconds it is returned at once. Otherwise the code checks location permissions and waits up
 * to ten seconds for a location. If none arrives, it returns the saved regions. With a location,
 * it loads the known regions (syncing them first when none are stored), keeps those whose polygon
 * holds the point, then saves, logs and maps that set.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions

import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager
import com.evtetec.wdpro.locationservices.location_core.LocationPermissionChecker
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Region
import com.evtetec.wdpro.locationservices.location_regions.commons.models.RegionMapper
import com.evtetec.wdpro.locationservices.location_regions.configuration.LocationRegionsConfiguration
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase
import com.evtetec.wdpro.locationservices.location_regions.extensions.contains
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
internal class GetEnteredRegionsUseCase @Inject constructor(
  private val enteredRegionsSavedPrefs: UsersEnteredRegionsSavedPrefs,
  internal val disneyLocationManager: DisneyLocationManager,
  private val availableRegionsManager: AvailableRegionsManager,
  private val eventLogger: DisneyLocationEventLogger,
  private val regionMapper: RegionMapper
) : BaseIOUseCase<LocationRegionsConfiguration, Set<Region>>() {

  /**
   * Holding the lock across the whole call means a caller that waits can read the set the previous
   * caller just saved.
   */
  private val mutex = Mutex()

  override suspend fun execute(parameters: LocationRegionsConfiguration): Set<Region> {
    mutex.withLock {
      val lastCachedUserRegions = enteredRegionsSavedPrefs.getUserEnteredRegions()
      // Example: saved at 1000 ms and checked at 9000 ms gives an age of 8000, under 10000, so the
      // cached set returns before any permission or location work. At 11000 ms the age is 10000,
      // which is not below the limit, so the code goes on.
      if (System.currentTimeMillis() - lastCachedUserRegions.savedTime < USER_CACHED_REGIONS_VALID_TTL_IN_MILLIS) {
        // User valid saved regions:
        eventLogger.logEvent(DisneyLocationEvent.OnUserRegionsQueried(lastCachedUserRegions.regions, true))
        return regionMapper.map(lastCachedUserRegions.regions)
      }
      // checkNotNull throws IllegalStateException when get() yields null, so the call fails before
      // any location request.
      val context = checkNotNull(parameters.appContext.get()) { "No app context." }
      val hasPermissions = LocationPermissionChecker.hasMinimumLocationPermissions(context)
      if (!hasPermissions) {
        // The sealed error case rides inside the exception, so callers can branch on which case
        // occurred.
        throw GetEnteredRegionsUseCaseException(DisneyLocationRegionsMonitorError.NoLocationPermissions)
      }

      // If no location arrives within 10000 ms, withTimeoutOrNull returns null.
      // A null result leads to the fallback below.
      val lastLocation = withTimeoutOrNull(IMMEDIATE_LOCATION_TIMEOUT_IN_MILLIS) {
        disneyLocationManager.getImmediateLocation()
      } ?: run {
        // Unlike the check above, this path ignores savedTime and returns the saved regions
        // whatever their age.
        val userSavedRegionsWithTimestamp = enteredRegionsSavedPrefs.getUserEnteredRegions()
        eventLogger.logEvent(DisneyLocationEvent.OnUserRegionsQueried(userSavedRegionsWithTimestamp.regions, true))
        return regionMapper.map(userSavedRegionsWithTimestamp.regions)
      }

      val knownMetadatas = availableRegionsManager.getAllRegions()
      if (knownMetadatas == null || knownMetadatas.availableRegions.isEmpty()) {
        // The sync result is not used directly; the list is read again below. If it is still
        // absent, the filter yields an empty set.
        availableRegionsManager.syncRegions(parameters.parentRegionId)
      }
      val regionsToCheck = availableRegionsManager.getAllRegions()?.availableRegions

      val locatedInRegions = regionsToCheck
          ?.filter { region ->
            region.geoPolygon.contains(
              Coordinates(
                latitude = lastLocation.latitude,
                longitude = lastLocation.longitude
              )
            )
          }?.toSet() ?: emptySet()

      // This runs even when the set is empty, replacing earlier saved regions with none.
      enteredRegionsSavedPrefs.saveEnteredRegions(locatedInRegions)

      // The false flag marks a freshly computed set; both saved-region paths log true.
      eventLogger.logEvent(DisneyLocationEvent.OnUserRegionsQueried(locatedInRegions, false))

      return regionMapper.map(locatedInRegions)
    }
  }

  companion object {
    /**
     * This also bounds how long the mutex stays held while waiting for a location.
     */
    private const val IMMEDIATE_LOCATION_TIMEOUT_IN_MILLIS = 10000L
    private const val USER_CACHED_REGIONS_VALID_TTL_IN_MILLIS = 10000L
  }
}
