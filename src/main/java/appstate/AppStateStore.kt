package appstate

import android.content.Context
import applifecycle.LifecycleTracker

/**
 * DaggerAppComponent's AppStateStore, built from what its binding hands it.
 */
class AppStateStore(context: Context, lifecycleTracker: LifecycleTracker)
