package trivia

import android.content.Context
import app.achievement.AchievementManager
import appstate.AppStateStore
import auth.AuthManager

/**
 * DaggerAppComponent's TriviaDetailManager, built from what its binding hands it.
 */
class TriviaDetailManager(
    context: Context,
    achievementManager: AchievementManager,
    authManager: AuthManager,
    appStateStore: AppStateStore,
    playfileViewModel: PlayfileViewModel
)
