/*
 * Supplies ActivityLookup instances, reading each of the four providers once per get().
 */
package activitylookup

import android.content.Context
import appstate.AppStateStore
import appstate.ShardStore
import auth.AuthManager
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's ActivityLookup from the providers it is handed.
 */
class ActivityLookupFactory(
    private val context: Provider<Context>,
    private val appStateStore: Provider<AppStateStore>,
    private val authManager: Provider<AuthManager>,
    private val shardStore: Provider<ShardStore>
) : Provider<ActivityLookup> {
    /**
     * No instance is kept, so every call builds a new ActivityLookup.
     */
    override fun get() = ActivityLookup(
        context.get(), appStateStore.get(), authManager.get(), shardStore.get()
    )
}
