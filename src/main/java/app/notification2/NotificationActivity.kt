/*
 * Base screen that shows notification banners in a recycler above the screen's own layout and
 * reports them to analytics. While started, it subscribes to the queue's notification map. Each
 * entry then reaches dispatchNotification, which drops muted entries, acknowledges visible
 * achievements and mutes nearby-game ones. It then posts handleNotificationResult to the UI thread
 * to add, focus and track the banner. Every subscription goes into disposables, which exists only
 * between onStart and onStop, so work begun outside that window is skipped.
 */
package app.notification2

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.achievement.AchievementManager
import app.download.AnalyticsUtils
import com.evtetec.play.ui.di.PlayUiComponentProvider
import app.game.GameManager
import app.download2.RideManager
import app.util2.LocationLookup
import app.notification.NotificationQueue
import app.notification.PlayNotification
import app.rx.transform.ResponseTransformer
import notificationlist.NotificationAdapter
import app.recycler.ItemSpacingDecoration
import app.result.Breadcrumb
import app.result.Response2
import app.swipe.NotificationSwipeCallback
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.game.model.Experience
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.api.database.ride.model.RideEntity
import io.reactivex.disposables.Disposable
import javax.inject.Inject

public abstract class NotificationActivity @JvmOverloads constructor (
    enableNotifications: Boolean = true,
    enableGameNotifications: Boolean = true
) : TrackingActivity(), NotificationAdapter.Listener {

    companion object {

        /**
         * Screen content is added at child index 0 of the notifications frame, ahead of any child
         * already in it.
         */
        const val DEFAULT_INDEX: Int = 0

        /**
         * Shows and reports one notification; an invisible achievement arrives with isVisible
         * false and is neither shown nor tracked.
         */
        @JvmStatic
        fun handleNotificationResult(isVisible: Boolean, activity: NotificationActivity, notification: PlayNotification) {
            if (isVisible) {
                val adapter = activity.adapter
                // The banner list is raised before the item is added, so it is drawn above content
                // views.
                activity.prepareNotificationOverlay()
                adapter.addNotification(notification, false)

                val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
                recycler.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                recycler.requestFocus()
                recycler.visibility = View.VISIBLE

                activity.trackNotification(notification)
            }
        }

        @JvmStatic
        fun processNotification(activity: NotificationActivity, notification: PlayNotification) {
            activity.dispatchNotification(notification)
        }

    }

    private var notificationsEnabled = enableNotifications
    private var gameNotificationsEnabled = enableGameNotifications
    /**
     * Created on first read; achievementManager must already be injected then, or reading the
     * lateinit throws.
     */
    private val adapter: NotificationAdapter by lazy { NotificationAdapter(this, achievementManager) }

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideManager: RideManager

    @Inject
    lateinit var achievementManager: AchievementManager

    private fun dispatchNotification(notification: PlayNotification) {
        // Muted notifications are skipped and leave the queue. A type 1 notification mutes itself
        // below, so it is dispatched at most once.
        if (notification.isMute) {
            NotificationQueue.remove(notification)
            return
        }

        val achievement = notification.data as? Achievement
        // True whenever data is not an Achievement, because the safe cast gives null and null
        // differs from "invisible". An invisible achievement's banner never shows: it leaves the
        // queue.
        val isVisible = achievement?.visibility != "invisible"
        if (!isVisible) NotificationQueue.remove(notification)

        when (notification.type) {
            // Achievement earned
            0 -> if (notification.data != null && notification.data is Achievement && notification.data.visibility != "invisible") {
                // Outside onStart–onStop, disposables is null and the acknowledgement is not sent
                // at all.
                disposables?.let {
                    var disposable: Disposable? = null
                    // Through SingleErrorMapper, any error reaches the subscriber wrapped with
                    // this breadcrumb in a CompositeException.
                    val breadcrumb = Breadcrumb()

                    // The subscription disposes itself after the first emission
                    it.add(achievementManager.acknowledgeAchievement(userSession.getUserId(), notification.data)
                        .onErrorResumeNext(SingleErrorMapper(breadcrumb))
                        .subscribe { disposable?.dispose() }
                        .also { subscription -> disposable = subscription })
                }
            }
            // Nearby game
            1 -> notification.isMute = true
        }

        // View work is posted to the UI thread. A type 1 notification is already muted by this
        // point, so a later dispatch of the same object is dropped at the mute check.
        runOnUiThread { NotificationActivity.handleNotificationResult(isVisible, this, notification) }
    }

    /**
     * Called from both setContentView overloads once the wrapper layout is set, so R.id.recycler
     * can be found.
     */
    private fun setupRecyclerView() {
        activityRecycler().run {
            setHasFixedSize(true)
            setAdapter(this@NotificationActivity.adapter)

            ItemTouchHelper(NotificationSwipeCallback(this@NotificationActivity.adapter)).attachToRecyclerView(this)
            addItemDecoration(ItemSpacingDecoration())
        }
    }

    private fun activityRecycler(): RecyclerView = findViewById(R.id.recycler)

    /**
     * Builds analytics parameters for one notification. Type 3 is sent at once. Types 0, 1 and 2
     * first need a location found from the notification's data, then a successful experience read,
     * before anything is sent. Any other type, or a missing location, is never tracked.
     */
    private fun trackNotification(notification: PlayNotification) {
        val parameters = hashMapOf<String, Any>(
            "alert.message" to notification.message,
            "alert.type" to "LocalNotification",
            "link.category" to "LocalNotifications",
            "alert.title" to (notification.title ?: "")
        )

        // Type 3 is tracked right away, without a location lookup
        if (notification.type == 3) {
            tracker.trackAction("Notification", parameters, null)
            return
        }

        val location: Location?
        val isRideCountAchievement: Boolean

        when (notification.type) {
            // Achievement earned
            0 -> {
                // Type 0 data must be an Achievement; the cast throws otherwise.
                val achievement = notification.data as Achievement
                isRideCountAchievement = achievement.tag?.rideCount == true

                parameters.put("s.list1", AnalyticsUtils.formatAchievementIds(listOf(achievement)))

                if (achievement.tag?.special == true) {
                    parameters.put("notification.type", "Special Achievement")
                }
                else {
                    parameters.put("notification.type", "In Game Achievement")
                }

                location = LocationLookup.findLocation(achievement.locationId)
            }
            // Nearby game
            1 -> {
                parameters.put("notification.type", "Near Queue Notification")
                location = LocationLookup.findLocation((notification.data as Game).locationId)
                isRideCountAchievement = false
            }
            // Multiple achievements earned
            2 -> {
                // The list must be non-empty: its first achievement's location is used, and
                // first() throws on an empty list.
                val achievements = notification.data as List<Achievement>

                parameters.put("s.list1", AnalyticsUtils.formatAchievementIds(achievements))
                parameters.put("notification.type", "Multiple")

                location = LocationLookup.findLocation(achievements.first().locationId)
                isRideCountAchievement = false
            }
            else -> return
        }

        if (location == null) {
            return
        }

        // Ride-count achievements read the ride count and convert it with ResponseTransformer into
        // a Response2<Experience>. Their notification.type is overwritten, replacing the special
        // or in-game label set above.
        val readerFlowable = if (isRideCountAchievement) {
            parameters.put("notification.type", "Ride Count Achievement")

            rideManager.getRideCount(location.id)
                .map(ResponseTransformer(location) as io.reactivex.functions.Function<Response2<RideEntity>, Response2<Experience>>)
        }
        else {
            gameManager.getExperience(location.id, userSession.getUserId(), false)
        }

        disposables?.let {
            it.add(readerFlowable
                 .onErrorResumeNext(SingleErrorMapper(Breadcrumb()))
                 .subscribe { response ->
                     val experience = response.resultValue

                     if (response.successFlag && experience != null) {
                         val resort = LocationLookup.findResort(location)

                         // Two resort ids map to short park codes; any other id, or no resort
                         // found, gives an empty park.name.
                         val park = (when (resort?.id) {
                             "disneylandResort" -> "dlr"
                             "waltDisneyWorld" -> "wdw"
                             else -> null
                         }) ?: ""

                         parameters["game.id"] = experience.key
                         parameters["game.name"] = experience.title
                         parameters["onesourceid"] = location.oneSourceId
                         parameters["park.name"] = park

                         // Type 1 reports 0. Types 0 and 2 report the size of the experience's
                         // achievement list, or 1 when the list is null: a list of 4 gives 4.
                         if (notification.type != 0 && notification.type != 2) {
                             parameters["achievements.number"] = 0
                         }
                         else {
                             parameters["achievements.number"] = experience.achievements?.size ?: 1
                         }

                         tracker.trackAction("Notification", parameters)
                     }
                 })
         }
    }

    val isGameNotificationsEnabled: Boolean
        get() = gameNotificationsEnabled

    val isNotificationsEnabled: Boolean
        get() = notificationsEnabled

    protected fun setGameNotificationsEnabled(enabled: Boolean) {
        gameNotificationsEnabled = enabled
    }

    /**
     * While false, NotificationMapConsumer ignores each emitted map entirely, including its
     * accessibility announcement.
     */
    protected fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled = enabled
    }

    /**
     * Dispatches all queued notifications right away. It uses the same nearby-game filter as
     * NotificationEntryHandler but does not check notificationsEnabled.
     */
    protected fun processPendingNotifications() {
        NotificationQueue.notifications.values.forEach {
            if (it.type != 1 || it.type == 1 && gameNotificationsEnabled) {
                dispatchNotification(it)
            }
        }
    }

    /**
     * Listener callback: the banner list is removed from layout, not just made invisible.
     */
    override fun hideRecyclerView() {
        activityRecycler().visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as PlayUiComponentProvider).component.inject(this)
    }

    /**
     * super.onStart creates disposables, so this add takes effect; the subscription lasts until
     * onStop disposes it.
     */
    override fun onStart() {
        super.onStart()

        disposables?.add(NotificationQueue.observeNotifications()
            .onErrorResumeNext(SingleErrorMapper(Breadcrumb()))
            .subscribe(NotificationMapConsumer(this)))
    }

    override fun onNotificationReceived(notification: PlayNotification?) {
        notification?.let { trackNotification(it) }
    }

    /**
     * The requested layout is inflated into the wrapper's notifications frame instead of replacing
     * the wrapper; if that frame is missing, the requested layout is never shown.
     */
    override fun setContentView(layoutResId: Int) {
        super.setContentView(R.layout.activity_success_notifications)

        findViewById<FrameLayout>(R.id.notifications)?.let {
            it.addView(layoutInflater.inflate(layoutResId, it, false), DEFAULT_INDEX)
        }

        setupRecyclerView()
    }

    override fun setContentView(view: View?) {
        super.setContentView(R.layout.activity_success_notifications)

        view?.let { content ->
            findViewById<FrameLayout>(R.id.notifications)?.let {
                it.addView(content, DEFAULT_INDEX)
            }
        }

        setupRecyclerView()
    }

    /**
     * Matches by guid, so any object with the same guid removes that banner; with no match,
     * indexOfFirst gives -1 and that index is passed on.
     */
    override fun removeNotification(notification: PlayNotification) {
        adapter.removeNotificationAt(adapter.items.indexOfFirst { it.notification.guid == notification.guid }, 0)
    }

}
