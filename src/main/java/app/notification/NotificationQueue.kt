package app.notification

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The in-app notification banners waiting to be seen, by guid. A banner stays queued until it is
 * taken off a screen's list, so a screen that starts later still shows it.
 */
object NotificationQueue {

    val notifications = LinkedHashMap<String, PlayNotification>()

    /** The last banner queued, until a screen has announced it. */
    var accessibilityNotification: PlayNotification? = null

    private val queued = PublishSubject.create<Map<String, PlayNotification>>()

    /** The queued banners on subscribing, then each banner as it is queued. */
    fun observeNotifications(): Observable<Map<String, PlayNotification>> =
        queued.startWith(Observable.fromCallable<Map<String, PlayNotification>> { LinkedHashMap(notifications) })

    fun add(notification: PlayNotification) {
        notifications[notification.guid] = notification
        accessibilityNotification = notification
        queued.onNext(mapOf(notification.guid to notification))
    }

    fun remove(notification: PlayNotification) {
        notifications.remove(notification.guid)
    }
}
