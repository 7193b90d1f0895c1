/*
 * Builds a GameAccessManager on each request from nine providers and keeps nothing between calls.
 * Construction has an effect, because GameAccessManager's init starts the achievement notifier
 * watching.
 */
package ride

import achievementnotification.AchievementNotifier
import app.achievement.AchievementManager
import app.download.BundleDownloadReceiver
import app.download2.RideManager
import app.game.GameManager
import app.tracking.AnalyticsTracker
import auth.AuthManager
import javax.inject.Provider
import ridememory.RideMemory
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's GameAccessManager from the providers it is handed.
 */
class GameAccessManagerFactory(
    private val achievementManager: Provider<AchievementManager>,
    private val rideManager: Provider<RideManager>,
    private val tracker: Provider<AnalyticsTracker>,
    private val downloadReceiver: Provider<BundleDownloadReceiver>,
    private val achievementNotifier: Provider<AchievementNotifier>,
    private val authManager: Provider<AuthManager>,
    private val gameManager: Provider<GameManager>,
    private val rideMemory: Provider<RideMemory>,
    private val configStore: Provider<ConfigManager>
) : Provider<GameAccessManager> {
    /**
     * Arguments follow GameAccessManager's parameter order, and all nine types differ. Each call
     * runs init again, so the notifier the provider returns gets another watch call.
     */
    override fun get() = GameAccessManager(
        achievementManager.get(), rideManager.get(), tracker.get(), downloadReceiver.get(),
        achievementNotifier.get(), authManager.get(), gameManager.get(), rideMemory.get(),
        configStore.get()
    )
}
