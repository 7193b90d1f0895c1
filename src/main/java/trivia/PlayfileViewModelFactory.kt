/*
 * Supplies PlayfileViewModel as a javax.inject.Provider, with one held provider per constructor
 * argument.
 */
package trivia

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import javax.inject.Provider
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's PlayfileViewModel from the providers it is handed.
 */
class PlayfileViewModelFactory(
    private val context: Provider<Context>,
    private val configStore: Provider<ConfigManager>,
    private val authManager: Provider<AuthManager>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<PlayfileViewModel> {
    /**
     * Every call reads the four providers in order and returns a newly built view model each time.
     */
    override fun get() = PlayfileViewModel(
        context.get(), configStore.get(), authManager.get(), appStateStore.get()
    )
}
