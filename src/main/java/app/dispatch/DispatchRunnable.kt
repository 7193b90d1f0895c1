/*
 * Defers a call that takes two values. Each public constructor stores a target and one argument
 * together with an integer kind, and run() switches on that kind, casts both values back and
 * passes them to the call for that pairing. The kind is what tells overloads apart, because
 * several share a target type and differ only in the argument, such as the two r3_2 forms and the
 * three GameScreenActivity forms. All three fields are set once in the private constructor, so a
 * posted instance runs the same call with the same values each time.
 */
package app.dispatch

import achievementcase.AchievementCaseEvent
import achievementcase.AchievementCaseFragment
import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.arimage.ArImageFragment
import bo.app.d2_2
import bo.app.i3_2
import bo.app.n3_2
import bo.app.r3_2
import com.appboy.Appboy
import com.appboy.events.IEventSubscriber
import com.appboy.events.IValueCallback
import com.appboy.lrucache.AppboyLruImageLoader
import com.appboy.ui.AppboyContentCardsFragment
import com.appboy.ui.inappmessage.views.AppboyInAppMessageImmersiveBaseView
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.ui.gamedetail.GameDetailActivity
import com.evtetec.play.ui.gamescreen.GameScreenActivity
import com.evtetec.play.ui.gamescreen.model.dto.ArPlanePayload
import com.evtetec.play.ui.gamescreen.model.dto.ArSessionInitPayload
import com.evtetec.play.ui.gamescreen.model.dto.ShowControlPayload
import com.google.ar.core.AugmentedImage
import controller.ScreenController
import gameboard.GameBoardScreen
import app.notification.PlayNotification
import update.ScreenUpdate

// Each constructor picks a kind; run() makes the call for that kind with target and argument.
class DispatchRunnable : Runnable {
    val kind: Int
    val target: Any
    /**
     * Nullable only so the IEventSubscriber form can carry a null value; every other constructor
     * takes a non-null argument type.
     */
    val argument: Any?

    private constructor(kind: Int, target: Any, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Kind numbers are not in declaration order and skip around. run() matches on the number
     * alone, so a constructor and its branch must agree, and any number without a branch lands in
     * the else and fails the ScreenController cast.
     */
    constructor(target: TaskRunner, argument: Task) : this(0, target, argument)
    constructor(target: TextReceiver, argument: String) : this(1, target, argument)
    constructor(target: PlayNotification, argument: GameBoardScreen) : this(15, target, argument)
    constructor(target: ScreenController, argument: ScreenUpdate) : this(21, target, argument)
    constructor(target: AchievementCaseFragment, argument: Animator) :  this (11, target, argument)
    constructor(target : ArImageFragment, argument: AugmentedImage) : this(13, target, argument)

    constructor(target: n3_2, argument: i3_2) : this(3, target, argument)
    constructor(target: r3_2, argument: d2_2) : this(4, target, argument)
    constructor(target: r3_2, argument: List<*>) : this(5, target, argument)
    constructor(target: Appboy, argument: Context) : this(7, target, argument)
    constructor(target: Appboy, argument: IValueCallback<*>) : this(6, target, argument)
    /**
     * Takes any argument, null included, and kind 2 passes it on without a cast.
     */
    constructor(target: IEventSubscriber<*>, argument: Any?) : this(2, target, argument)
    constructor(target: AppboyLruImageLoader.c_2, argument: Bitmap) : this(8, target, argument)
    constructor(
        target: AppboyContentCardsFragment,
        argument: Bundle
    ) : this(9, target, argument)

    constructor(
        target: AppboyInAppMessageImmersiveBaseView,
        argument: View
    ) : this(10, target, argument)

    constructor(target: GameBoardScreen, argument: AchievementCaseEvent) : this(14, target, argument)
    constructor(target: GameBoardScreen, argument: Location) : this(16, target, argument)
    constructor(target: GameDetailActivity, argument: Location) : this(17, target, argument)
    constructor(target: GameScreenActivity, argument: ArSessionInitPayload) : this(18, target, argument)
    constructor(target: GameScreenActivity, argument: ShowControlPayload) : this(19, target, argument)
    constructor(target: GameScreenActivity, argument: ArPlanePayload) : this(20, target, argument)
    /**
     * Here the roles swap: the collection is the target and the fragment is the argument, which is
     * the order kind 12 hands them to reportTrackingPlanes.
     */
    constructor(target: Collection<*>, argument: ArImageFragment) : this(12, target, argument)
    override fun run() {
        when (kind) {
            0 -> TaskRunner.runTask(target as TaskRunner, argument as Task)
            1 -> TextReceiver.receive(target as TextReceiver, argument as String)
            // Generic type arguments are erased at runtime, so this cast checks only that target
            // is an IEventSubscriber, not what it subscribes to. The same holds for the
            // IValueCallback cast in kind 6 and the collection in kind 12.
            2 -> bo.app.a0_2.a(target as IEventSubscriber<Any>, argument)
            3 -> n3_2.l(target as n3_2, argument as i3_2)
            4 -> r3_2.a(target as r3_2, argument as d2_2)
            5 -> r3_2.c(target as r3_2, argument as List<*>)
            6 -> Appboy.G(target as Appboy, argument as IValueCallback<String>)
            7 -> Appboy.d(target as Appboy, argument as Context)
            8 -> AppboyLruImageLoader.c_2.a(target as AppboyLruImageLoader.c_2, argument as Bitmap)
            9 -> AppboyContentCardsFragment.b0(target as AppboyContentCardsFragment, argument as Bundle)
            10 -> AppboyInAppMessageImmersiveBaseView.a(target as AppboyInAppMessageImmersiveBaseView, argument as View)
            11 -> {
                val fragment = target as AchievementCaseFragment
                val animator = argument as Animator
                // The text view is made visible only if the fragment's view exists and has a
                // TextView under this id; the animator starts either way.
                val textView = fragment.view?.findViewById<TextView>(2131361887)
                if (textView != null) {
                    textView.visibility = View.VISIBLE
                }
                animator.start()
            }
            12 -> ArImageFragment.reportTrackingPlanes(target as Collection<AugmentedImage>, argument as ArImageFragment)
            13 -> ArImageFragment.onAugmentedImageUpdated(target as ArImageFragment, argument as AugmentedImage)
            14 -> GameBoardScreen.onAchievementCaseEvent(target as GameBoardScreen, argument as AchievementCaseEvent)
            15 -> GameBoardScreen.showNotification(target as PlayNotification, argument as GameBoardScreen)
            // Calls openLocation on the target itself, with null for its second parameter.
            16 -> (target as GameBoardScreen).openLocation(argument as Location, null)
            17 -> GameDetailActivity.handleLocation(target as GameDetailActivity, argument as Location)
            18 -> GameScreenActivity.handleArSessionInit(target as GameScreenActivity, argument as ArSessionInitPayload)
            19 -> GameScreenActivity.handleShowControl(target as GameScreenActivity, argument as ShowControlPayload)
            // After kind 20, the else branch serves kind 21, the ScreenController and ScreenUpdate
            // pair.
            20 -> GameScreenActivity.handleArPlane(target as GameScreenActivity, argument as ArPlanePayload)
            else -> ScreenController.applyUpdate(target as ScreenController, argument as ScreenUpdate)
        }
    }
}
