/*
 * Supplies LocationLookup instances on demand, and each of its four dependencies comes from its
 * own provider at build time.
 */
package locationlookup

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import javax.inject.Provider
import playfileloader.PlayfileLoader

/**
 * Builds DaggerAppComponent's LocationLookup from the providers it is handed.
 */
class LocationLookupFactory(
    private val context: Provider<Context>,
    private val playfileLoader: Provider<PlayfileLoader>,
    private val authManager: Provider<AuthManager>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<LocationLookup> {
    /**
     * Each call asks every provider again, in constructor order, and builds a new LocationLookup
     * from the results.
     */
    override fun get() = LocationLookup(
        context.get(), playfileLoader.get(), authManager.get(), appStateStore.get()
    )
}
