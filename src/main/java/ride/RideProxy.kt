package ride

import android.content.Context
import locationlookup.LocationLookup

/**
 * DaggerAppComponent's RideProxy, built from what its binding hands it.
 */
class RideProxy(context: Context, rideTracker: RideTracker, locationLookup: LocationLookup)
