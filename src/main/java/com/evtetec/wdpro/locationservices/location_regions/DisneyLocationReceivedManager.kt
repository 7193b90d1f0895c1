/*
 * Filters each incoming location fix against the last saved one, records it, and queues it for
 * upload when the guest is inside a monitored region. onLocationUpdate drops null, same-time,
 * too-frequent or unmoved fixes, then needs a guest SWID before doing anything else. On the IO
 * dispatcher it saves the fix as the reference for the next call, logs it, asks
 * DisneyUserRegionStatusManager for the region status, and caches a GPS point only when the guest
 * is inside. Last, it reads cached points up to the remote config flush size and schedules the
 * upload job when shouldUpload agrees.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.location.Location
import com.evtetec.wdpro.locationservices.location_core.AppScope
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationSource
import com.evtetec.wdpro.locationservices.location_regions.configuration.LocationRegionsConfiguration
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestIDTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.LocationGPSPointDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsLastSavedLocationPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.SimpleLocation
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.UserRegionStatus
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger
import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler
import com.evtetec.wdpro.locationservices.location_regions.upload.shouldUpload
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *   Main class in charge of handling:
 *
 *   - New location updates received from geofencing/background location updates
 *   - Upload scheduling for cached gps points using remote configuration
 *   - Detect crossing into/outside of monitored regions
 */
class DisneyLocationReceivedManager
@Inject
constructor(
    private val locationGPSPointDTOMapper: LocationGPSPointDTOMapper,
    private val remoteConfigManager: RemoteConfigManager,
    private val gpsPointsCacheManager: GPSPointsCacheManager,
    private val disneyMagicAccessAuth: DisneyMagicAccessAuth,
    private val locationSharedPrefs: LocationRegionsLastSavedLocationPrefs,
    private val disneyLocationEventLogger: DisneyLocationEventLogger,
    private val disneyUserRegionStatusManager: DisneyUserRegionStatusManager
) : CoroutineScope by AppScope {

    // The threshold is compared with the difference of two Location.time values, so it is in
    // milliseconds.
    companion object {
        /**
         * A minimum threshold to throttle a possible abundance of incoming location updates.
         */
        private const val MINIMUM_ELAPSED_TIME_BETWEEN_LOCATION_UPDATE_IN_MILLIS = 1000
    }

    suspend fun onLocationUpdate(
        configuration: LocationRegionsConfiguration,
        location: Location?,
        locationSource: DisneyLocationSource
    ) {
        location ?: return
        // On the first call nothing is saved yet, so this is null and none of the filters below
        // apply.
        val lastLocation = locationSharedPrefs.getLastSavedLocation()?.toLocation()
        lastLocation?.let { lastKnownLocation ->
            // Skip location updates if location state is the same
            if (location.time == lastKnownLocation.time) return
            // Skip location updates if it comes too fast
            val elapsedTime = location.time - lastKnownLocation.time
            // With the last fix at 10000 ms, a new fix at 10500 ms gives 500 and is dropped, while
            // one at 11200 ms gives 1200 and passes; an older fix gives a negative value and is
            // dropped too.
            if (elapsedTime < MINIMUM_ELAPSED_TIME_BETWEEN_LOCATION_UPDATE_IN_MILLIS) return
            // Skip location updates if it has the same coordinates
            if (location.latitude == lastKnownLocation.latitude &&
                location.longitude == lastKnownLocation.longitude
            ) return
        }

        // Without a guest SWID the fix is neither logged nor saved, so the previous saved location
        // stays the reference.
        val guestSWID = disneyMagicAccessAuth.guestSwid ?: return

        // The point is mapped here, before the region check, but it is only used if the guest
        // turns out to be inside.
        val gpsPointDTO = locationGPSPointDTOMapper.map(location)
        when (locationSource) {
            DisneyLocationSource.GEOFENCE_ENTER ->
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnEnterGeofence(
                        location = location
                    )
                )
            DisneyLocationSource.GEOFENCE_EXIT ->
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnExitGeofence(
                        location = location
                    )
                )
            else -> Unit
        }
        withContext(Dispatchers.IO) {
            // A null provider is stored as an empty string.
            val simpleLocation =
                SimpleLocation(location.latitude, location.longitude, location.provider.orEmpty(), location.time)
            // Saving happens before the region check, so every fix that passed the filters becomes
            // the reference for the next call, even when it is not cached.
            locationSharedPrefs.saveLocation(LocationData(simpleLocation, locationSource))
            disneyLocationEventLogger.logEvent(
                DisneyLocationEvent.OnLocationUpdate(
                    location = location, locationSource
                )
            )
            val userRegionStatus = disneyUserRegionStatusManager.updateRegionStatus(configuration, location)
            // Only the Inside status caches a point; any other status still leaves the fix saved
            // and logged.
            if( userRegionStatus is UserRegionStatus.Inside){
                val guestLocationsDTO = GuestLocationsDTO(
                    guestId = guestSWID,
                    guestIDType = GuestIDTypeDTO.SWID,
                    gpsPoints = listOf(gpsPointDTO)
                )
                gpsPointsCacheManager.createGPSPointsForGuest(guestLocationsDTO)
                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnLocationEnqueuedForUpload(
                        location = location, locationSource
                    )
                )
            }
        }
        // If the context or the active remote config is unavailable, the method returns with the
        // point already cached and no job scheduled.
        val context = configuration.appContext.get() ?: return
        val remoteConfig = remoteConfigManager.getActiveRemoteConfig() ?: return
        val guestLocations = withContext(Dispatchers.IO) {
            // At most flushSize cached points are read, and a null result ends the call without
            // scheduling.
            gpsPointsCacheManager.getGuestLocation(remoteConfig.queue.flushSize)
        } ?: return

        // This check runs even when the current fix was not cached, so points cached by earlier
        // calls can still trigger an upload.
        if (shouldUpload(remoteConfig, guestLocations)) {
            DisneyUploadLocationJobScheduler.enqueueWork(context)
        }
    }

}
