package bleadvertising

import android.content.Context
import applifecycle.LifecycleTracker
import appstate.AppStateStore

/**
 * DaggerAppComponent's BleAdvertiser, built from what its binding hands it.
 */
class BleAdvertiser(context: Context, lifecycleTracker: LifecycleTracker, appStateStore: AppStateStore)
