package notifications

import app.notification.PlayNotification
import app.notification2.NotificationActivity
import gameboard.GameBoard
import javax.inject.Inject
import progress.ProgressMonitor

/**
 * A screen DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class NotificationListActivity : NotificationActivity() {

    @Inject
    lateinit var gameBoard: GameBoard

    @Inject
    lateinit var progressMonitor: ProgressMonitor

    override fun onItemClick(notification: PlayNotification?) {}
}
