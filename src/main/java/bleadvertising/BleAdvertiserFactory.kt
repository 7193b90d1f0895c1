/*
 * Defers building a BleAdvertiser until asked, holding only providers of its three dependencies.
 */
package bleadvertising

import android.content.Context
import applifecycle.LifecycleTracker
import appstate.AppStateStore
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's BleAdvertiser from the providers it is handed.
 */
class BleAdvertiserFactory(
    private val context: Provider<Context>,
    private val lifecycleTracker: Provider<LifecycleTracker>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<BleAdvertiser> {
    /**
     * Each call builds a new BleAdvertiser, reading all three providers only at that moment.
     */
    override fun get() = BleAdvertiser(context.get(), lifecycleTracker.get(), appStateStore.get())
}
