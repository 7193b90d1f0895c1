package game

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import javax.inject.Provider

/**
 * Builds one of DaggerAppComponent's game components: kind 0 the ride repository (handed auth,
 * app state, context), 1 the ride controller and 2 the playfile lookup (handed context, auth, app
 * state).
 */
@Suppress("UNCHECKED_CAST")
class GameComponentFactory<T>(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val kind: Int
) : Provider<T> {

    override fun get(): T = when (kind) {
        0 -> RideRepository(first.get() as AuthManager, second.get() as AppStateStore, third.get() as Context)
        1 -> RideController(first.get() as Context, second.get() as AuthManager, third.get() as AppStateStore)
        else -> PlayfileLookup(first.get() as Context, second.get() as AuthManager, third.get() as AppStateStore)
    } as T
}
