/*
 * Turns the device's location updates into a flow of in-park flags for one location. It subscribes
 * to updates when the flow is collected and disposes the subscription when collection stops.
 */
package app.location

import app.util2.LocationLookup
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.ui.location.UserLocationManager
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * For each location the device reports, whether it lies within the boundaries of the location's
 * park.
 */
class CheckIsUserInParkUseCase @Inject constructor(private val userLocationManager: UserLocationManager) {
    fun execute(location: Location): Flow<Boolean> = callbackFlow {
        // A location with no park found is checked against its own boundaries.
        val park = LocationLookup.getParkLocation(location) ?: location
        val subscription = userLocationManager.locationUpdates().subscribe {
            trySend(park.isInBoundaries(it.latitude, it.longitude))
        }
        // Keeps the flow open until collection ends, then stops the updates.
        awaitClose { subscription.dispose() }
    }
}
