package ride

import achievementnotification.AchievementNotifier
import app.achievement.AchievementManager
import app.download.BundleDownloadReceiver
import app.download2.RideManager
import app.game.GameManager
import app.tracking.AnalyticsTracker
import auth.AuthManager
import ridememory.RideMemory
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's GameAccessManager, built from what its binding hands it; it sets the
 * achievement notifier watching the guest's awards and the nearby games.
 */
class GameAccessManager(
    achievementManager: AchievementManager,
    rideManager: RideManager,
    tracker: AnalyticsTracker,
    downloadReceiver: BundleDownloadReceiver,
    achievementNotifier: AchievementNotifier,
    authManager: AuthManager,
    gameManager: GameManager,
    rideMemory: RideMemory,
    configStore: ConfigManager
) {
    init {
        achievementNotifier.watch(achievementManager, gameManager, authManager)
    }
}
