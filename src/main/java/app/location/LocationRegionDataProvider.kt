package app.location

import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionFeatureFlags
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuthProvider

/**
 * What the host app tells the location regions feature: the service base URL of each resort, the
 * resort the guest is at now, the feature switch and the signed-in guest.
 */
interface LocationRegionDataProvider : DisneyLocationRegionFeatureFlags, DisneyMagicAccessAuthProvider {

    val disneylandBaseUrl: String

    val waltDisneyWorldBaseUrl: String

    /**
     * The resort location id ("disneylandResort", "waltDisneyWorld"), or null when it can't be told.
     */
    suspend fun fetchLocationId(): String?
}
