/*
 * Supplies TriviaStore as a javax.inject.Provider with one held provider per constructor argument.
 */
package triviastore

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's TriviaStore from the providers it is handed.
 */
class TriviaStoreFactory(
    private val context: Provider<Context>,
    private val authManager: Provider<AuthManager>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<TriviaStore> {
    /**
     * Each call asks all three providers again and builds a new store.
     */
    override fun get() = TriviaStore(context.get(), authManager.get(), appStateStore.get())
}
