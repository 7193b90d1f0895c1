package notifications

import app.notification.PlayNotification
import app.notification2.NotificationActivity

/**
 * A screen DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class NotificationDetailActivity : NotificationActivity() {

    override fun onItemClick(notification: PlayNotification?) {}
}
