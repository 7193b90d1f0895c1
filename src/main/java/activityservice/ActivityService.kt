package activityservice

import android.content.Context

/**
 * DaggerAppComponent's ActivityService, built from what its binding hands it.
 */
class ActivityService(context: Context)
