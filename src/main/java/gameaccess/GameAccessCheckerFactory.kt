/*
 * Each get() reads the current GameManager and GameBundleManager from their providers and builds a
 * new GameAccessChecker over them, so the checker uses whichever instances those providers hand
 * out at that moment.
 */
package gameaccess

import app.asset.GameBundleManager
import app.game.GameManager
import app.gameboard.ui.GameAccessChecker
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's GameAccessChecker from the providers it is handed.
 */
class GameAccessCheckerFactory(
    private val gameManager: Provider<GameManager>,
    private val gameBundleManager: Provider<GameBundleManager>
) : Provider<GameAccessChecker> {
    override fun get() = GameAccessChecker(gameManager.get(), gameBundleManager.get())
}
