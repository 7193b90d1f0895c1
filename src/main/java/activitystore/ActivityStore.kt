package activitystore

import android.content.Context
import appstate.AppStateStore

/**
 * DaggerAppComponent's ActivityStore, built from what its binding hands it.
 */
class ActivityStore(context: Context, appStateStore: AppStateStore)
