package appstate

import android.content.Context
import applifecycle.LifecycleTracker
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's ShardStore, built from what its binding hands it.
 */
class ShardStore(context: Context, lifecycleTracker: LifecycleTracker, configStore: ConfigManager)
