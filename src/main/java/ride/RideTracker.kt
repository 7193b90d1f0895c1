package ride

import android.content.Context

/**
 * DaggerAppComponent's RideTracker, built from what its binding hands it.
 */
class RideTracker(context: Context)
