/*
 * Supplies the location services base URL by choosing one of two URLs from the data provider based
 * on a location id. The init block sets the URL from the stored last location before any caller
 * can read it.
 */
package app.location

import com.evtetec.wdpro.locationservices.location_regions.services.environment.LocationRegionsEnvironment
import app.firestore.service.SimpleLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayLocationRegionEnvironment @Inject constructor(
    private val settings: LocationRegionDataProvider,
    private val preferences: LocationRegionPreferences
) : LocationRegionsEnvironment {

    private var baseUrl = ""
    
    init {
        updateLocationRegion(null)
    }
    
    fun updateLocationRegion(locationId: String?) {
        // A null argument falls back to the stored location, and an unknown or missing value ends
        // up on the waltDisneyWorld URL.
        val location = locationId ?: preferences.lastLocation

        this.baseUrl = when (location) {
            "disneylandResort" -> {
                settings.disneylandBaseUrl
            }

            "waltDisneyWorld" -> {
                settings.waltDisneyWorldBaseUrl
            }

            else -> {
                settings.waltDisneyWorldBaseUrl
            }
        }

        // This logs the argument, not the resolved value, so it shows null when the stored
        // fallback was used.
        SimpleLogger.log(PlayLocationRegionEnvironment::class.java, "Updating Location Region URL to ID: $locationId")
    }

    override fun getLocationServicesBaseUrl(): String {
        return baseUrl
    }
}
