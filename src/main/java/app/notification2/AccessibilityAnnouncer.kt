/*
 * Announces the queue's pending accessibility notification once: run picks a spoken message by
 * notification type, passes it to the activity's announcer, then clears the queue slot.
 */
package app.notification2

import app.R
import app.accessibility.announceToUser
import app.notification.NotificationQueue

internal class AccessibilityAnnouncer(private val activity: NotificationActivity) : Runnable {

    override fun run() {
        val nextNotification = NotificationQueue.accessibilityNotification ?: return
        // Type 1 gets text only while game notifications are enabled; types other than 0, 1 and 2
        // get an empty message.
        val message = when (nextNotification.type) {
            // Nearby game
            1 -> if (activity.isGameNotificationsEnabled) String.format(activity.getString(R.string.accessibility_nearby_game), nextNotification.message) else ""
            // Achievement earned
            0 -> String.format(activity.getString(R.string.accessibility_achievement_earned), nextNotification.message)
            // Multiple achievements earned
            2 -> activity.getString(R.string.accessibility_multiple_achievements_earned)
            else -> ""
        }

        activity.announceToUser(message)

        NotificationQueue.accessibilityNotification = null
    }

}
