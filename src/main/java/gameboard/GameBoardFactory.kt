/*
 * Each get() reads all four providers and builds a new GameBoard, and each board takes the default
 * Firebase database and makes its own marker manager and asset checker.
 */
package gameboard

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import javax.inject.Provider
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's GameBoard from the providers it is handed.
 */
class GameBoardFactory(
    private val context: Provider<Context>,
    private val authManager: Provider<AuthManager>,
    private val configStore: Provider<ConfigManager>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<GameBoard> {
    override fun get() = GameBoard(context.get(), authManager.get(), configStore.get(), appStateStore.get())
}
