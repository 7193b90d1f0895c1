package ridememory

import android.content.Context

/**
 * DaggerAppComponent's RideMemory, built from what its binding hands it.
 */
class RideMemory(context: Context)
