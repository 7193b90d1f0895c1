/*
 * Packs one of twenty target types into a single Runnable that can be posted to a handler or
 * executor. The constructor overload picked by the target's static type fixes an integer kind.
 * run() switches on that kind, casts the stored target back and makes that type's call. Both
 * values are read-only, so each run repeats the same call. The casts hold because the private
 * constructor can only be reached through the typed overloads.
 */
package app.dispatch

import ui.achievementcase.AchievementCaseFragment
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bo.app.m1_2
import bo.app.p1_2
import bo.app.q4_2
import com.appboy.ui.AppboyContentCardsFragment
import com.appboy.ui.AppboyFeedFragment
import com.appboy.ui.AppboyXamarinFormsFeedFragment
import com.evtetec.play.gameboard.GameBoardActivity
import com.evtetec.play.launch.LaunchActivity
import com.evtetec.wdpro.support.widget.SnowballHeader
import com.evtetec.play.ui.gamedetail.GameDetailActivity
import com.google.common.util.concurrent.ListenableFuture
import header.HeaderFragment
import metrics.MetricsReporter
import notificationlist.NotificationAdapter
import panel.Panel
import room.CreateRoomActivity
import tasks.PostedAction
import us.gorges.my_package.TwoDScroll

// Each constructor picks a kind; run() makes the call for that kind on target.
class ActionRunnable private constructor(val kind: Int, val target : Any) :
    Runnable {
    /**
     * Kinds 0 to 19 follow declaration order here. A new target type needs its own number and a
     * branch in run() above the else, since any unmatched kind falls into the else and fails its
     * TwoDScroll cast with a ClassCastException.
     */
    constructor(target: Scheduler.Callback) : this(0, target)
    constructor(target: ListenableFuture<*>) : this(1, target)
    constructor(target: m1_2) : this(2, target)
    constructor(target: Context) : this(3, target)
    constructor(target: q4_2) : this(4, target)
    constructor(target: AppboyContentCardsFragment) : this(5, target)
    constructor(target: AppboyFeedFragment) : this(6, target)
    constructor(target: AppboyXamarinFormsFeedFragment) : this(7, target)
    constructor(target: ConstraintLayout) : this(8, target)
    constructor(target: LaunchActivity) : this(9, target)
    constructor(target: CreateRoomActivity) : this(10, target)
    constructor(target: AchievementCaseFragment) : this(11, target)
    constructor(target: Panel) : this(12, target)
    constructor(target: GameDetailActivity) : this(13, target)
    constructor(target: MetricsReporter) : this(14, target)
    constructor(target: NotificationAdapter) : this(15, target)
    constructor(target: HeaderFragment) : this(16, target)
    constructor(target: TextView) : this(17, target)
    constructor(target: PostedAction) : this(18, target)
    constructor(target: TwoDScroll) : this(19, target)
    override fun run() {
        when (kind) {
            0 -> (target as Scheduler.Callback).trigger()
            // Passing true lets the future interrupt its task if that task is already running.
            1 -> (target as ListenableFuture<*>).cancel(true)
            2 -> m1_2.a(target as m1_2)
            3 -> p1_2.a(target as Context)
            4 -> q4_2.a(target as q4_2)
            5 -> AppboyContentCardsFragment.a0(target as AppboyContentCardsFragment)
            6 -> AppboyFeedFragment.a0(target as AppboyFeedFragment)
            7 -> AppboyXamarinFormsFeedFragment.a(target as AppboyXamarinFormsFeedFragment)
            8 -> (target as ConstraintLayout).sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
            )
            // Moves from the launch screen to the game board. When the launching intent has a data
            // URI, it is copied onto the intent from createIntent, so that URI reaches the game
            // board, and the intent is then started.
            9 -> {
                val activity = target as LaunchActivity
                val intent = GameBoardActivity.createIntent(activity, "room")
                if (activity.intent.data != null) {
                    intent.data = activity.intent.data
                }
                activity.startActivity(intent)
                // Zero for both resources turns off the enter and exit animations for this switch.
                activity.overridePendingTransition(0, 0)
                // Finishing takes the launch screen off the back stack, so Back from the game
                // board does not return to it.
                activity.finish()
            }
            10 -> CreateRoomActivity.runPosted(target as CreateRoomActivity)
            11 -> AchievementCaseFragment.runPosted(target as AchievementCaseFragment)
            12 -> Panel.runPosted(target as Panel)
            13 -> GameDetailActivity.runPosted(target as GameDetailActivity)
            14 -> MetricsReporter.runPosted(target as MetricsReporter)
            15 -> NotificationAdapter.runPosted(target as NotificationAdapter)
            16 -> {
                // Relies on the fragment's view being present and holding a SnowballHeader under
                // this id, since the lookup result goes straight into a non-null cast.
                val fragment = target as HeaderFragment
                (fragment.view?.findViewById<View>(2131362559) as SnowballHeader)
                    .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            17 -> (target as TextView).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            // The else branch serves kind 19, the last constructor, so TwoDScroll's call sits
            // there rather than under its own number.
            18 -> PostedAction.runPosted(target as PostedAction)
            else -> TwoDScroll.a(target as TwoDScroll)
        }
    }
}
