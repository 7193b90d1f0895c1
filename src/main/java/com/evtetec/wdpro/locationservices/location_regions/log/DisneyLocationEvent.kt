/*
 * Defines a closed set of event values for location tracking, geofence and region changes, remote
 * configuration updates and GPS upload jobs. Events with no data are singleton objects, and events
 * with a payload are data classes whose equality and toString come from their constructor fields.
 */
package com.evtetec.wdpro.locationservices.location_regions.log

import android.location.Location
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationSource
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigThresholdDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.UserRegionStatus

/**
 * Being sealed, every subtype is declared here, so a when over these events can be exhaustive
 * without an else branch, and adding a subtype forces such expressions to handle it.
 */
sealed class DisneyLocationEvent {
    /** Generic Regions Events  */
    object UserNotLoggedIn : DisneyLocationEvent()
    /**
     * Each of these objects is a single instance, so two occurrences of the same event compare
     * equal and carry no data.
     */
    object TrackingIsDisabled : DisneyLocationEvent()
    object TrackingStarted : DisneyLocationEvent()
    object TrackingStopped : DisneyLocationEvent()
    data class OnLocationUpdate(
        val location: Location,
        val locationSource: DisneyLocationSource
    ) : DisneyLocationEvent()

    /**
     * This has the same fields as OnLocationUpdate, so the two events are told apart only by their
     * type.
     */
    data class OnLocationEnqueuedForUpload(
        val location: Location,
        val locationSource: DisneyLocationSource
    ) : DisneyLocationEvent()

    /** Location Manager Events  */
    data class OnUpdateGeofence(
        val geofenceId: String,
        val location: Location,
        val radius: Float
    ) :
        DisneyLocationEvent()

    data class OnEnterGeofence(val location: Location) : DisneyLocationEvent()
    data class OnExitGeofence(val location: Location) : DisneyLocationEvent()
    data class OnEnclosedRegionsBoundsUpdate(val location: Location, val radius: Float) :
        DisneyLocationEvent()

    /**
     * The region is given here as plain strings, while OnUserRegionsChanged carries RegionDTO
     * sets.
     */
    data class OnEnterRegion(val region: String, val regionName: String) :
        DisneyLocationEvent()

    data class OnExitRegion(val region: String, val regionName: String) :
        DisneyLocationEvent()

    /**
     * Sets hold no duplicates as judged by RegionDTO equality, and either set may be empty.
     */
    data class OnUserRegionsChanged(
        val regionsEntered: Set<RegionDTO>,
        val regionsExited: Set<RegionDTO>
    ) : DisneyLocationEvent()

    data class OnUserRegionsQueried(
        val regionsEntered: Set<RegionDTO>,
        val usedCache: Boolean
    ) : DisneyLocationEvent()

    /**
     * Both the previous and the new status are carried, so a reader of the event can compare them
     * directly.
     */
    data class OnRegionStatusChange(
        val prevStatus: UserRegionStatus,
        val newStatus: UserRegionStatus
    ) : DisneyLocationEvent()

    /** Remote config events */
    data class OnConfigurationChange(val clientConfigDTO: ClientConfigDTO) :
        DisneyLocationEvent()

    data class OnBatteryThresholdChanged(val clientConfigThresholdDTO: ClientConfigThresholdDTO) :
        DisneyLocationEvent()

    /** Location Job Events  */
    object UploadJobStarted : DisneyLocationEvent()
    object UploadJobEmpty : DisneyLocationEvent()
    data class SuccessUploadGPS(val gpsPoints: List<GPSPointDTO>) :
        DisneyLocationEvent()

    data class FailedToUploadGPSToService(val message: String) :
        DisneyLocationEvent()

    /**
     * Equality here falls back to the Exception instance, which by default compares by identity.
     */
    data class ExceptionOccurred(val exception: Exception) : DisneyLocationEvent()

}
