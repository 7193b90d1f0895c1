/*
 * Fetches the current location id on a background coroutine, persists it when non-blank, and
 * forwards it to the base-URL environment and the region manager only when it differs from the
 * last id seen. The mutex makes overlapping calls take turns on that comparison.
 */
package app.location

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class DestinationLocationUpdater
@Inject
constructor(
    private val playLocationRegionEnvironment: PlayLocationRegionEnvironment,
    private val locationRegionManager: PlayLocationRegionManager,
    private val dataProvider: LocationRegionDataProvider,
    private val preferences: LocationRegionPreferences
) {
    private var lastLocationId: String? = null
    private val updateMutex = Mutex()

    fun updateLocation() {
        GlobalScope.launch {
            updateMutex.withLock {
                val locationId = dataProvider.fetchLocationId()
                if (!locationId.isNullOrBlank()) {
                    preferences.setLastLocation(locationId)
                }
                // A null id after a non-null one also counts as a change, so both targets receive
                // null.
                if (lastLocationId != locationId) {
                    lastLocationId = locationId
                    playLocationRegionEnvironment.updateLocationRegion(locationId)
                    locationRegionManager.updateParentRegion(locationId)
                }
            }
        }
    }
}
