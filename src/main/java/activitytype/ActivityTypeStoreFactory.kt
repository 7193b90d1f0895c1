/*
 * Implements a javax.inject Provider whose get builds a new ActivityTypeStore on every call,
 * asking the context, shard store and app state store providers for their values at that moment.
 */
package activitytype

import android.content.Context
import appstate.AppStateStore
import appstate.ShardStore
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's ActivityTypeStore from the providers it is handed.
 */
class ActivityTypeStoreFactory(
    private val context: Provider<Context>,
    private val shardStore: Provider<ShardStore>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<ActivityTypeStore> {
    override fun get() = ActivityTypeStore(context.get(), shardStore.get(), appStateStore.get())
}
