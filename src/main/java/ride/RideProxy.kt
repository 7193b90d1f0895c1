package ride

import android.content.Context
import com.evtetec.play.api.database.location.model.Location
import locationlookup.LocationLookup

/**
 * DaggerAppComponent's RideProxy: where the guest is by the beacons, the location of the ride
 * tracker's nearest beacon.
 */
class RideProxy(context: Context, private val rideTracker: RideTracker, locationLookup: LocationLookup) {

    /** The nearest beacon's location; null while no beacon of a known location is near. */
    val location: Location?
        get() = rideTracker.closestBeacon?.let { app.util2.LocationLookup.findBeaconLocation(it) }
}
