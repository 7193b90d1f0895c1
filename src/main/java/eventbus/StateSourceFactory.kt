/*
 * Each get() builds a new StateSource from the context provider's current value, so a caller that
 * wants one shared instance must keep the result.
 */
package eventbus

import android.content.Context
import app.tracking.StateSource
import availability.AssetAvailability
import com.squareup.otto.Bus
import javax.inject.Provider
import state.StateHolder

/**
 * Builds DaggerAppComponent's StateSource, which reads the connection state through the context.
 */
class StateSourceFactory(
    private val context: Provider<Context>,
    private val bus: Provider<Bus>,
    private val assetAvailability: Provider<AssetAvailability>,
    private val stateHolder: Provider<StateHolder>
) : Provider<StateSource> {
    override fun get() = StateSource(context.get())
}
