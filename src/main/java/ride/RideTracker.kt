package ride

import android.content.Context
import app.callback.BeaconCallback

/**
 * DaggerAppComponent's RideTracker, built from what its binding hands it: the beacon tracker's
 * host, which accepts every reading and knows the nearest beacon.
 */
class RideTracker(context: Context) : BeaconCallback {

    /** The nearest beacon's identifier (UUID:major:minor); null while none is near. */
    @Volatile
    var closestBeacon: String? = null
        private set

    override fun shouldAcceptBeacon(identifier: String, distance: Float, timestamp: Long) = true

    override fun onClosestBeaconChanged(identifier: String?) {
        closestBeacon = identifier
    }

    override fun onBeaconExpired(identifier: String) {}
}
