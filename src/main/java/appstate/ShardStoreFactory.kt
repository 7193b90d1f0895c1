/*
 * Defers building a ShardStore until asked, holding only providers of its three dependencies.
 */
package appstate

import android.content.Context
import applifecycle.LifecycleTracker
import javax.inject.Provider
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's ShardStore from the providers it is handed.
 */
class ShardStoreFactory(
    private val context: Provider<Context>,
    private val lifecycleTracker: Provider<LifecycleTracker>,
    private val configStore: Provider<ConfigManager>
) : Provider<ShardStore> {
    /**
     * Each call builds a new ShardStore, pulling its dependencies from the providers only then.
     */
    override fun get() = ShardStore(context.get(), lifecycleTracker.get(), configStore.get())
}
