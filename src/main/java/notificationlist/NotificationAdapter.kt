package notificationlist

import app.notification.PlayNotification

/**
 * Only the members the rest of the tree calls are here: the rows' listener and the callback the
 * shared runnable (app.dispatch.ActionRunnable) hands back to it. The code that posts it is not in
 * the tree, so what it does can't be told; it does nothing.
 */
class NotificationAdapter {

    /** Told which notification a tapped row shows (null when the row has none). */
    interface Listener {
        fun onItemClick(notification: PlayNotification?)
    }

    companion object {
        @JvmStatic
        fun runPosted(target: NotificationAdapter) {
        }
    }
}
