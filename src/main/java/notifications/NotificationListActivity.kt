package notifications

import app.achievement.AchievementManager
import app.download2.RideManager
import app.game.GameManager
import app.notification2.BaseActivity
import gameboard.GameBoard
import javax.inject.Inject
import progress.ProgressMonitor

/**
 * A screen DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class NotificationListActivity : BaseActivity() {

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideManager: RideManager

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var gameBoard: GameBoard

    @Inject
    lateinit var progressMonitor: ProgressMonitor
}
