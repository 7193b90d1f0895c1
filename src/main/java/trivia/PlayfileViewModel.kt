package trivia

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's PlayfileViewModel, built from what its binding hands it.
 */
class PlayfileViewModel(
    context: Context,
    configStore: ConfigManager,
    authManager: AuthManager,
    appStateStore: AppStateStore
)
