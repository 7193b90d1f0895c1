package statushelpers

import locationlookup.LocationLookup
import ride.RideProxy

/**
 * DaggerAppComponent's RideProxyStatus, built from what its binding hands it.
 */
class RideProxyStatus(rideProxy: RideProxy, locationLookup: LocationLookup)
