package mblebridge

import appstate.AppStateStore
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's MbleSession from the providers it is handed.
 */
class MbleSessionFactory(
    private val appStateStore: Provider<AppStateStore>
) : Provider<MbleSession> {
    override fun get() = MbleSession(appStateStore.get())
}
