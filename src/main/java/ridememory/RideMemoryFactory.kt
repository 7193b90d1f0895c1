package ridememory

import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's RideMemory from the providers it is handed.
 */
class RideMemoryFactory(
    private val context: Provider<Context>
) : Provider<RideMemory> {
    override fun get() = RideMemory(context.get())
}
