/*
 * Packs one of seven deferred actions into a single Runnable, so any of them can be handed over as
 * one object. Each public constructor fixes an integer kind and stores its three arguments in
 * untyped slots. run switches on that kind, casts the slots back to the types that constructor
 * took, and forwards them to a loader, an Appboy or feed fragment helper, a sticky event bus, or
 * the tutorial chest animation setup.
 */
package app.tasks

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tutorial.TutorialPageFragment
import app.ui.binding2.ChestRewardBaseBinding
import bo.app.v_2
import com.airbnb.lottie.LottieDrawable
import com.appboy.Appboy
import com.appboy.events.FeedUpdatedEvent
import com.appboy.models.outgoing.AppboyProperties
import com.appboy.ui.AppboyFeedFragment
import com.appboy.ui.AppboyXamarinFormsFeedFragment
import com.evtetec.play.ui.util.AssetUtil
import com.squareup.otto.StickyEventBus
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executor

/**
 * The three slots keep the constructor arguments in order; only second is nullable, because the
 * chest icon may be absent.
 */
class DispatchRunnable private constructor(
    val kind: Int,
    val first: Any,
    val second: Any?,
    val third: Any
) : Runnable {

    /**
     * Each secondary constructor pins its own kind code from 0 to 6, so a new action needs a new
     * code here and a matching branch in run.
     */
    constructor(loader: ContentLoader, executor: Executor, callback: ContentLoader.LoadCallback) :
        this(0, loader, executor, callback)

    constructor(appboy: Appboy, sessionId: String, data: v_2) :
        this(1, appboy, sessionId, data)

    constructor(appboy: Appboy, sessionId: String, properties: AppboyProperties) :
        this(2, appboy, sessionId, properties)

    constructor(fragment: AppboyFeedFragment, event: FeedUpdatedEvent, listView: ListView) :
        this(3, fragment, event, listView)

    constructor(fragment: AppboyXamarinFormsFeedFragment, event: FeedUpdatedEvent, listView: ListView) :
        this(4, fragment, event, listView)

    constructor(bus: StickyEventBus, event: Any, idsSet: Set<*>) :
        this(5, bus, event, idsSet)

    constructor(fragment: TutorialPageFragment, chestIcon: Drawable?, config: ChestRewardBaseBinding) :
        this(6, fragment, chestIcon, config)

    override fun run() {
        // Every branch must cast the slots to the same types its constructor stored, or run throws
        // a ClassCastException.
        when (kind) {
            0 -> {
                val loader = first as ContentLoader
                val executor = second as Executor
                val callback = third as ContentLoader.LoadCallback
                loader.load(executor, callback)
            }
            1 -> {
                val appboy = first as Appboy
                val sessionId = second as String
                val data = third as v_2
                // The Appboy instance is passed as the first argument to a static call rather than
                // used as the receiver.
                Appboy.k(appboy, sessionId, data)
            }
            2 -> {
                val appboy = first as Appboy
                val sessionId = second as String
                val properties = third as AppboyProperties
                Appboy.A(appboy, sessionId, properties)
            }
            3 -> {
                val fragment = first as AppboyFeedFragment
                val event = second as FeedUpdatedEvent
                val listView = third as ListView
                AppboyFeedFragment.b0(fragment, event, listView)
            }
            4 -> {
                val fragment = first as AppboyXamarinFormsFeedFragment
                val event = second as FeedUpdatedEvent
                val listView = third as ListView
                AppboyXamarinFormsFeedFragment.b(fragment, event, listView)
            }
            5 -> {
                val bus = first as StickyEventBus
                val event = second as Any
                val idsSet = third as Set<*>
                bus.postSticky(event, idsSet)
            }
            else -> {
                // The else branch handles kind 6, the only code left after the constructors' 0 to
                // 5.
                val fragment = first as TutorialPageFragment
                val chestIcon = second as Drawable?
                val config = third as ChestRewardBaseBinding
                // If there is no tutorial step or its animations list is null, nothing is laid out
                // or started.
                val entry = fragment.tutorialStep
                if (entry != null) {
                    val animations = entry.animations
                    animations?.forEach { animation ->
                        val chestIconView = config.chestIcon
                        val chestAnim = config.chestAnimation
                        // A detached fragment has no context, so that entry is skipped and the
                        // loop moves on to the next one.
                        val ctx = fragment.context ?: return@forEach
                        val animName = animation.name

                        val animUri = AssetUtil.buildUri(
                            ctx,
                            ctx.assets,
                            "tutorial/animations",
                            animName,
                            extension = ".json"
                        )

                        // Sizes come from the icon, and the first path segment is read below, so
                        // both must exist or the entry is skipped.
                        if (chestIcon == null || animUri == null || animUri.pathSegments.isEmpty()) {
                            return@forEach
                        }

                        // Offset of the drawable when centred inside the background view
                        val iconWidth = chestIcon.intrinsicWidth
                        val iconHeight = chestIcon.intrinsicHeight
                        // Integer centring: a view 200 wide holding an icon 120 wide gives a start
                        // of 40.
                        val iconStartX = (chestIconView.width - iconWidth) / 2
                        val iconStartY = (chestIconView.height - iconHeight) / 2

                        // Size fractions are relative to the icon and truncated: an icon 120 wide
                        // with width 0.5 gives 60.
                        val animWidth = (iconWidth * animation.size.width).toInt()
                        val animHeight = (iconHeight * animation.size.height).toInt()

                        // Kept in pixels and rounded half up, e.g. 120 * 0.25 + 40 + 0.5 = 70.5,
                        // which becomes 70.
                        val animStartX = (iconWidth * animation.coordinates.x + iconStartX + 0.5f).toInt()
                        val animStartY = (iconHeight * animation.coordinates.y + iconStartY + 0.5f).toInt()

                        // Only ConstraintLayout params receive the size and margins; with other
                        // params the animation still loads but keeps its old placement.
                        chestAnim.layoutParams.let { params ->
                            if (params is ConstraintLayout.LayoutParams) {
                                params.apply {
                                    width = animWidth
                                    height = animHeight
                                    marginStart = animStartX
                                    topMargin = animStartY
                                }
                            }
                        }

                        chestAnim.tag = animName
                        chestAnim.scaleType = ImageView.ScaleType.FIT_CENTER
                        // Set to loop without end.
                        chestAnim.repeatCount = LottieDrawable.INFINITE

                        val assetSegment = animUri.pathSegments.first()
                        // A URI whose first segment is android_asset is loaded by asset path. Any
                        // other URI is read whole as UTF-8 text through the content resolver, and
                        // use closes the reader. If the stream is null, no new animation is set.
                        if (assetSegment == "android_asset") {
                            chestAnim.setAnimation("tutorial/animations/$animName.json")
                        } else {
                            ctx.contentResolver.openInputStream(animUri)?.bufferedReader(StandardCharsets.UTF_8)
                                ?.use { reader ->
                                    chestAnim.setAnimationFromJson(reader.readText(), animName)
                                }
                        }
                        // This runs for every entry, and all entries write to the same view, so
                        // the last entry processed decides the final size, tag and animation.
                        chestAnim.resumeAnimation()
                    }
                }
            }
        }
    }
}
