/*
 * Builds and posts Android system notifications for an earned achievement and for a nearby game,
 * with their texts read through LocalizationManager. loadTexts fills a shared in-memory text cache
 * and emits it, and each notify method subscribes to that stream and builds its notification
 * there. Errors from the text read are wrapped with a breadcrumb and handed to an empty error
 * handler, so a failed read posts nothing. The nearby-game path records its send time in shared
 * preferences, and canNotifyNearbyGame reads that time back to enforce a 30-minute gap between
 * sends.
 */
package app.notification

import app.result.Response2
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evtetec.wdpro.analytics.AnalyticsHelper
import app.util2.LocationLookup
import app.navigation.NavigationHandler
import app.result.BreadcrumbException
import app.rx.androidBackgroundTask
import app.rx.transform.LocalizationManager
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.ui.achievement.AchievementRevealActivity
import com.evtetec.play.ui.notification.PlayLocalNotificationReceiver
import io.reactivex.Flowable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Singleton
import java.util.Date

@Singleton //prevent this class to be instantiate in different time
class LocalNotificationManager @Inject constructor(
    val context: Context,
    val analyticsHelper: AnalyticsHelper,
    private val localizationManager: LocalizationManager,
    val navigationHandler: NavigationHandler
) {
    /**
     * Text cache keyed by text id; it lives as long as this singleton and is the very map that
     * loadTexts and onConfigResponse hand out, so callers see later merges too.
     */
    private val textMap = hashMapOf<String, String?>()
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Emits the cache straight away when every requested id already has a non-empty value;
     * otherwise reads all requested ids off the main thread and emits the cache after merging.
     */
    private fun loadTexts(vararg textIds: String): Flowable<HashMap<String, String?>> {
        // One missing or empty id is enough to trigger a full read of all the ids passed in, e.g.
        // three cached and one empty means all four are requested.
        return if (textIds.toList().all { textMap[it].isNullOrEmpty().not() }) {
            Flowable.just(textMap)
        } else {
            localizationManager.readTexts(*textIds).androidBackgroundTask().map {
                val texts = it.value
                // A result is merged only if it succeeded and at least one value is non-null; null
                // values in such a result still overwrite their keys in the cache.
                if (it.success && texts != null && texts.filter { it.value != null }.isNotEmpty()) {
                    texts.keys.forEach { key -> textMap[key] = texts[key] }
                }
                // The cache is emitted even when nothing was merged, so subscribers can receive
                // null texts.
                textMap
            }
        }
    }

    /**
     * Merges a successful read of texts into the cache, as loadTexts does, and hands the cache on.
     */
    fun onConfigResponse(response: Response2<*>): HashMap<String, String?> {
        // The keys and values of the result map are cast to String, so a map of other types fails
        // with a ClassCastException in the loop below.
        val texts = response.resultValue as Map<*, *>?
        if (response.successFlag && texts != null && texts.values.any { it != null }) {
            texts.forEach { (key, value) -> textMap[key as String] = value as String? }
        }
        return textMap
    }

    /***
     * Shows a local notification for an earned achievement.
     */
    fun notifyAchievementEarned(achievement: Achievement) {
        // All four texts are requested because the single and plural wording is chosen only after
        // checking the active notifications.
        loadTexts("pendingAchievementNotificationTitle", "newAchievementEarnedNotificationBody",
            "pendingAchievementsNotificationTitle", "newAchievementsEarnedNotificationBody")
            .onErrorResumeNext(AchievementErrorHandler<HashMap<String, String?>>(BreadcrumbException()))
            .subscribe({ texts ->
                val notificationID = 10000

                // Create channel (API 26)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Both notify methods register the same channel id; the platform keeps one
                    // channel per id and updates its name and description on a repeat call.
                    notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, "Play Disney Parks Achievements", NotificationManager.IMPORTANCE_LOW).apply {
                        description = "Play Disney Parks Achievements"
                        enableLights(true)
                        enableVibration(true)
                    })
                }

                // A notification with id 10000 still showing means an earlier achievement is
                // unread, so the plural wording is used; notify with the same id then replaces it,
                // keeping a single achievement notification.
                val pendingNotifications = notificationManager.activeNotifications.filter {it.id == notificationID}
                val title = if (pendingNotifications.isNotEmpty()) {
                    // more than 1 achievement pending.
                    texts.get("pendingAchievementsNotificationTitle") to texts.get("newAchievementsEarnedNotificationBody")
                } else {
                    // there is only one achievement pending.
                    texts.get("pendingAchievementNotificationTitle") to texts.get("newAchievementEarnedNotificationBody")
                }

                val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)

                // Extras carry the achievement details and the chosen alert texts to the reveal
                // screen, tagged as opened from a local notification.
                val intent = Intent(context, AchievementRevealActivity::class.java).apply {
                    putExtra("id", achievement.id)
                    putExtra("locationId", achievement.locationId)
                    putExtra("title", achievement.title)
                    putExtra("park", achievement.parkName)
                    putExtra("alertTitle", title.first)
                    putExtra("alertMessage", title.second)
                    putExtra("isFrom", "Local Notification")
                }

                with(builder) {
                    setSmallIcon(com.evtetec.play.R.drawable.ic_local_notification)
                    setColor(context.resources.getColor(com.evtetec.play.R.color.disney_blue, null))
                    setContentTitle(title.first)
                    setContentText(title.second)
                    // Request code 1000 with FLAG_CANCEL_CURRENT replaces any earlier matching
                    // pending intent, so tapping opens the newest extras.
                    setContentIntent(PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    setGroup(NOTIFICATION_CHANNEL_GROUP_ID)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setAutoCancel(true)
                }

                NotificationManagerCompat.from(context).notify(notificationID, builder.build())
                // Tracks a single achievement per send, even when the plural wording was shown.
                analyticsHelper.trackAction("LocalNotificationSent",
                    mapOf("link.category" to "LocalNotifications", "alert.title" to title.first, "alert.message" to title.second, "alert.type" to "LocalNotification",
                        "s.list1" to "Trophy ${achievement.title} - ${achievement.parkName}", "achievements.number" to 1))
            }, { })
    }

    /***
     * Shows a local notification for a nearby game.
     */
    fun notifyNearbyGame(game: Game, location: Location) {
        loadTexts("notificationNearbyGameTitle", "notificationNearbyGameDescription")
            .onErrorResumeNext(NearbyGameErrorHandler<HashMap<String, String?>>(BreadcrumbException()))
            .subscribe({
                // Fixed id 20000 means a newer nearby-game notification replaces the one already
                // shown.
                val notificationID = 20000

                // Create channel (API 26)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, "Play Disney Parks Nearby Game", NotificationManager.IMPORTANCE_LOW).apply {
                        description = "Play Disney Parks Nearby Game"
                        enableLights(true)
                        enableVibration(true)
                    })
                }

                // Missing park or location lookups fall back to an empty id rather than skipping
                // the notification.
                val parkLocation = LocationLookup.getParkLocation(location)
                val parkLocationId = parkLocation?.id ?: ""
                val locationId = LocationLookup.getLocation(location)?.id ?: ""
                val intent = navigationHandler.getGameBoardIntent(parkLocationId, locationId, true, game = game.locationId)

                val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                with(builder) {
                    setSmallIcon(com.evtetec.play.R.drawable.ic_local_notification)
                    setColor(context.resources.getColor(com.evtetec.play.R.color.disney_blue, null))
                    // Reads the cache directly; it is the same map that loadTexts emitted.
                    setContentTitle(textMap["notificationNearbyGameTitle"])
                    setContentText(textMap["notificationNearbyGameDescription"])
                    setContentIntent(PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    setGroup(NOTIFICATION_CHANNEL_NEAR_GAME_ID)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    // 15 * 60 * 1000 = 900,000 ms, after which the platform removes the
                    // notification on API 26 and later.
                    setTimeoutAfter(15 * 60 * 1000) // 15 minutes
                    setAutoCancel(true)
                }
                NotificationManagerCompat.from(context).notify(notificationID, builder.build())

                val key = "lastTimeForNotificationNearbyGame"
                // The send time saved here is what canNotifyNearbyGame compares against.
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(key, Date().time).apply()

                // setTimeoutAfter has no effect before API 26, so there an RTC_WAKEUP alarm fires
                // PlayLocalNotificationReceiver 900,000 ms later instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (15 * 60 * 1000), // Set to trigger 15 minutes from now
                        PendingIntent.getBroadcast(context, 0, Intent(context, PlayLocalNotificationReceiver::class.java), 0)) // Trigger this Receiver
                }
            }, { })
    }

    /**
     * Returns true when no send time is stored (default 0) or at least 1,800,000 ms have passed,
     * e.g. a send at t = 0 ms allows another at t = 1,800,000 ms but not at 1,799,999.
     */
    fun canNotifyNearbyGame(): Boolean {
        val key = "lastTimeForNotificationNearbyGame"
        val lastTime = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getLong(key, 0L)
        // make sure if at least 30 minutes have passed
        return (lastTime == 0L) || (System.currentTimeMillis() - lastTime >= 30 * 60 * 1000) // 30 minutes passed we can notify the user
    }

    companion object {

        private const val FILE_NAME = "localNotification"
        private const val NOTIFICATION_CHANNEL_ID = "com.evtetec.play.ui.manager.notification.channel"
        private const val NOTIFICATION_CHANNEL_GROUP_ID = "com.evtetec.play.ui.manager.notification.localridecounting"
        private const val NOTIFICATION_CHANNEL_NEAR_GAME_ID = "com.evtetec.play.ui.manager.notification.localnearbygame"

        /**
         * Rethrows the upstream error combined with a breadcrumb created when the chain was built,
         * so the report shows both the failure and the notify call that started it.
         */
        class AchievementErrorHandler<T> constructor(private val breadcrumb: BreadcrumbException) : Function<Throwable, Flowable<T>> {
            @Throws(Exception::class)
            override fun apply(error: Throwable): Flowable<T> {
                throw CompositeException(error, breadcrumb)
            }
        }

        /**
         * Same wrapping as AchievementErrorHandler, kept as a separate type for the nearby-game
         * chain.
         */
        class NearbyGameErrorHandler<T> constructor(private val breadcrumb: BreadcrumbException) : Function<Throwable, Flowable<T>> {
            @Throws(Exception::class)
            override fun apply(error: Throwable): Flowable<T> {
                throw CompositeException(error, breadcrumb)
            }
        }
    }
}
