package app.notification2

import app.notification.PlayNotification

/**
 * Handles one queue entry. The key is ignored; only the notification is dispatched.
 */
internal class NotificationEntryHandler(private val activity: NotificationActivity) : (Map.Entry<String, PlayNotification>) -> Unit {

    override fun invoke(entry: Map.Entry<String, PlayNotification>) {
        val notification = entry.value

        // Nearby game notifications only go through when game notifications are enabled
        if (notification.type != 1 || notification.type == 1 && activity.isGameNotificationsEnabled) {
            NotificationActivity.processNotification(activity, notification)
        }
    }

}
