package resources

import android.content.Context

/**
 * DaggerAppComponent's ResourceProvider, built from what its binding hands it.
 */
class ResourceProvider(context: Context)
