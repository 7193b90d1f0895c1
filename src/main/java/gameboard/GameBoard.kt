package gameboard

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's GameBoard, built from what its binding hands it.
 */
class GameBoard(
    context: Context,
    authManager: AuthManager,
    configStore: ConfigManager,
    appStateStore: AppStateStore
)
