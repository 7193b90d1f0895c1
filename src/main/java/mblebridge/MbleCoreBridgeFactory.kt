package mblebridge

import android.content.Context
import appstate.AppStateStore
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's MbleCoreBridge from the providers it is handed.
 */
class MbleCoreBridgeFactory(
    private val context: Provider<Context>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<MbleCoreBridge> {
    override fun get() = MbleCoreBridge(context.get(), appStateStore.get())
}
