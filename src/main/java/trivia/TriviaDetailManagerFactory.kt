/*
 * Supplies TriviaDetailManager as a javax.inject.Provider; its five held providers match the
 * manager's constructor arguments in order.
 */
package trivia

import android.content.Context
import app.achievement.AchievementManager
import appstate.AppStateStore
import auth.AuthManager
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's TriviaDetailManager from the providers it is handed.
 */
class TriviaDetailManagerFactory(
    private val context: Provider<Context>,
    private val achievementManager: Provider<AchievementManager>,
    private val authManager: Provider<AuthManager>,
    private val appStateStore: Provider<AppStateStore>,
    private val playfileViewModel: Provider<PlayfileViewModel>
) : Provider<TriviaDetailManager> {
    /**
     * Each call builds a new manager and also reads the PlayfileViewModel provider, so if that is
     * a PlayfileViewModelFactory, a new view model is built per manager.
     */
    override fun get() = TriviaDetailManager(
        context.get(), achievementManager.get(), authManager.get(), appStateStore.get(),
        playfileViewModel.get()
    )
}
