/*
 * Implements the game access policy by passing each query straight to a manager: play permission
 * goes to GameManager and bundle readiness to GameBundleManager, with nullable arguments forwarded
 * unchanged and results returned as given.
 */
package app.gameboard.ui

import app.asset.GameBundleManager
import app.game.GameManager
import policy.GameAccessPolicy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GameAccessChecker @Inject constructor(private val gameDetailManager: GameManager,
                                            private val gameBundleManager: GameBundleManager)
    : GameAccessPolicy {

    override fun canPlayGame(gameId: String, parkId: String?, season: String?, skipCache: Boolean?): Boolean {
        return gameDetailManager.canPlayGame(gameId, parkId, season, skipCache)
    }

    override fun isGameBundleReady(gameId: String, cdnLabel: String?): Boolean {
        return gameBundleManager.isGameBundleReady(gameId, cdnLabel)
    }
}
