package activitytype

import android.content.Context
import appstate.AppStateStore
import appstate.ShardStore

/**
 * DaggerAppComponent's ActivityTypeStore, built from what its binding hands it.
 */
class ActivityTypeStore(context: Context, shardStore: ShardStore, appStateStore: AppStateStore)
