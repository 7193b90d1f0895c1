/*
 * Each get() builds a new GameManager, but all of them work on the same default FirebaseDatabase
 * instance that getInstance() returns, so the data they read or write is shared.
 */
package game

import android.content.Context
import app.achievement.AchievementManager
import app.game.GameManager
import appstate.AppStateStore
import auth.AuthManager
import bleadvertising.BleAdvertiser
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's GameManager over the default Firebase database.
 */
class GameManagerFactory(
    private val context: Provider<Context>,
    private val bleAdvertiser: Provider<BleAdvertiser>,
    private val achievementManager: Provider<AchievementManager>,
    private val authManager: Provider<AuthManager>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<GameManager> {
    override fun get() = GameManager(FirebaseDatabase.getInstance())
}
