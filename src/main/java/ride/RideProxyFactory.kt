package ride

import android.content.Context
import javax.inject.Provider
import locationlookup.LocationLookup

/**
 * Builds DaggerAppComponent's RideProxy from the providers it is handed.
 */
class RideProxyFactory(
    private val context: Provider<Context>,
    private val rideTracker: Provider<RideTracker>,
    private val locationLookup: Provider<LocationLookup>
) : Provider<RideProxy> {
    override fun get() = RideProxy(context.get(), rideTracker.get(), locationLookup.get())
}
