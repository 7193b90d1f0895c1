package achievementnotification

import android.content.Context
import app.achievement.AchievementManager
import app.game.GameManager
import app.navigation.NavigationHandler
import app.notification.LocalNotificationManager
import app.notification.NotificationQueue
import app.notification.PLAY_NOTIFICATION_DEFAULT_TYPE
import app.notification.PlayNotification
import app.rx.transform.LocalizationManager
import app.util2.LocationLookup
import auth.AuthManager
import beacon.BeaconScanner
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.ui.beacon.model.IBeacon
import com.evtetec.wdpro.analytics.AnalyticsHelper
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.altbeacon.beacon.BeaconManager

/**
 * DaggerAppComponent's AchievementNotifier, built from what its binding hands it. It tells the
 * guest, through the program's one LocalNotificationManager, of each new award (a system
 * notification and an in-app banner) and of a game at the nearest beacon the beacon tracking
 * ranges.
 */
class AchievementNotifier(
    private val context: Context,
    eventTracker: AnalyticsHelper,
    localizer: LocalizationManager,
    beaconScanner: BeaconScanner
) {
    private val localNotifications = LocalNotificationManager(context, eventTracker, localizer, NavigationHandler(context))

    /** The awards told of in this run, by user, location and id: an award's banner marks it notified. */
    private val told = HashSet<String>()

    private var awards: Disposable? = null

    /**
     * Follows the guest's session and awards, and the ranged beacons; a nearby game is told of at
     * most once in 30 minutes.
     */
    fun watch(achievementManager: AchievementManager, gameManager: GameManager, authManager: AuthManager) {
        CoroutineScope(Dispatchers.Unconfined).launch {
            authManager.authStates().collect {
                awards?.dispose()
                val userId = authManager.getUserId()
                awards = achievementManager.readUnnotifiedAwards(userId).subscribe { awarded ->
                    awarded.filter { told.add("$userId/${it.first}/${it.second}") }.forEach { (locationId, id) ->
                        val key = "$userId/$locationId/$id"
                        achievementManager.getAchievement(userId, id, locationId).firstElement().subscribe({ response ->
                            val award = response.resultValue
                            if (award == null) {
                                told.remove(key)
                            } else {
                                localNotifications.notifyAchievementEarned(award)
                                NotificationQueue.add(PlayNotification(guid = "$locationId/$id", message = award.title,
                                    type = PLAY_NOTIFICATION_DEFAULT_TYPE, data = award))
                            }
                        }, { told.remove(key) }, { told.remove(key) })
                    }
                }
            }
        }
        BeaconManager.getInstanceForApplication(context).addRangeNotifier { beacons, _ ->
            val location = beacons.filter { it.manufacturer == 0x4C }.sortedBy { it.distance }
                .firstNotNullOfOrNull { LocationLookup.findBeaconLocation(IBeacon(it).identifier) }
            if (location != null && localNotifications.canNotifyNearbyGame()) {
                gameManager.getExperience(location.id, null, false).firstElement().subscribe { response ->
                    (response.resultValue as? Game)?.let { localNotifications.notifyNearbyGame(it, location) }
                }
            }
        }
    }
}
