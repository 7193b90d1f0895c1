/*
 * Configures and drives the region monitor from a location id. At construction it maps the stored
 * location to a parent region id and initializes the monitor with it. updateParentRegion stops
 * tracking for unmapped ids, reinitializes the monitor when the parent region changes, and
 * otherwise defers to updateTracking. updateTracking starts or stops tracking depending on whether
 * the last mapped id is null.
 */
package app.location

import android.content.Context
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitor
import com.evtetec.wdpro.locationservices.location_regions.configuration.LocationRegionsConfiguration
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import app.firestore.service.Logger2
import app.firestore.service.SimpleLogger
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayLocationRegionManager
@Inject
constructor(
    context: Context,
    private val dataProvider: LocationRegionDataProvider,
    private val disneyLocationMonitor: DisneyLocationRegionsMonitor,
    preferences: LocationRegionPreferences
) {
    private var configuration: LocationRegionsConfiguration
    private var locationId: String?

    init {
        // An unmapped or absent stored value defaults here, so locationId starts non-null and a
        // first updateTracking would start tracking.
        val locationId = mapToLocationId(preferences.lastLocation) ?: "walt-disney-world"
        SimpleLogger.log(PlayLocationRegionManager::class.java, "Starting PlayLocationRegionManager with location ID: $locationId")

        this.configuration = LocationRegionsConfiguration(WeakReference(context), "", SourceDTO.PLAY_APP, locationId)
        this.locationId = locationId

        disneyLocationMonitor.initialize(configuration)
    }

    // Translates stored location ids into the monitor's parent region ids; for example
    // disneylandResort gives disneyland, and any other value gives null.
    private fun mapToLocationId(locationId: String?): String? {
        return when (locationId) {
            "disneylandResort" -> {
                "disneyland"
            }
            "waltDisneyWorld" -> {
                "walt-disney-world"
            }
            else -> null
        }
    }

    fun updateTracking() {
        if (locationId != null) {
            Logger2.log(PlayLocationRegionManager::class.java, "Starting tracking")
            disneyLocationMonitor.startTracking()
        } else {
            Logger2.log(PlayLocationRegionManager::class.java, "Stopping tracking")
            disneyLocationMonitor.stopTracking()
        }
    }

    fun stopTracking() {
        disneyLocationMonitor.stopTracking()
    }

    fun updateParentRegion(locationId: String?) {
        val id = mapToLocationId(locationId)
        if (id == null) {
            Logger2.log(PlayLocationRegionManager::class.java, "Stopping tracking. Guest if off property or location can't get determined.")
            disneyLocationMonitor.stopTracking()
        } else if (this.locationId != id) {
            disneyLocationMonitor.stopTracking()

            // Reinitialize monitoring for the newly detected parent
            val newConfig = configuration.copy(parentRegionId = id)
            disneyLocationMonitor.initialize(newConfig)
            configuration = newConfig

            SimpleLogger.log(
                PlayLocationRegionManager::class.java,
                "Updating parent region id with config. Config:\nParent Region ID: ${configuration.parentRegionId}" +
                        "\nRegion Level:${configuration.regionLevel.name}")
        } else {
            updateTracking()
        }

        // Set after the branches so the comparison above uses the previous id. A null here makes
        // the next updateTracking stop tracking.
        this.locationId = id
    }


}
