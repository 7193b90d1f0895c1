/*
 * Handles each emission of the notification map. While notifications are enabled, its entries go
 * through NotificationEntryHandler, then an accessibility announcement is posted to the UI thread.
 */
package app.notification2

import app.util2.forEachEntry
import app.notification.PlayNotification
import io.reactivex.functions.Consumer

public class NotificationMapConsumer(private val activity: NotificationActivity) : Consumer<Map<String, PlayNotification>> {

    override fun accept(t: Map<String, PlayNotification>) {
        if (activity.isNotificationsEnabled) {
            forEachEntry(t, NotificationEntryHandler(activity))

            activity.runOnUiThread(AccessibilityAnnouncer(activity))
        }
    }

}
