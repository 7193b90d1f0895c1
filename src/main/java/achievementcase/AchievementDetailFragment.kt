/*
 * Shows one achievement over a background image, with its title, description and at most one merch
 * row. The fragment injects itself in onCreateView. It sets the background and the close button in
 * onViewCreated. In onStart it subscribes to the achievement by the ids in its arguments, and
 * onStop disposes of that subscription. A result is shown by filling the texts and giving the list
 * an adapter built from the delegate the achievement's merch data selects.
 */
package achievementcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.achievement.AchievementManager
import app.achievement.ui.DeepLinkDelegate
import app.achievement.ui.PinGalleryDelegate
import app.achievement.viewtype.AchievementItem
import app.adapter.ItemDelegate
import app.notification2.TouchHostFragment
import app.playfile.StoreChooserDialog
import app.rx.transform.LocalizationManager
import app.tracking.AnalyticsTracker
import applifecycle.LifecycleTracker
import auth.AuthManager
import com.bumptech.glide.Glide
import com.evtetec.play.R
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.ui.di.PlayUiComponentProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import notifications.NotificationHandler

/**
 * One achievement's detail, laid over the trophy case on its theme's background image: its title
 * and description, and for a merch pin the pin with its points-of-sale gallery, or the park app
 * that sells it. The gallery's map button opens the store chooser. Close asks the host to remove it.
 */
class AchievementDetailFragment : TouchHostFragment() {

    /**
     * All injected fields are lateinit and are set by the inject call in onCreateView, so no
     * lifecycle step before that may read them.
     */
    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var lifecycleTracker: LifecycleTracker

    @Inject
    lateinit var notificationHandler: NotificationHandler

    /**
     * Implemented by the host activity.
     */
    interface Listener {
        /**
         * Called from the close button; an activity that does not implement this makes the tap do
         * nothing, because the cast is safe.
         */
        fun removeDetailFragment()
    }

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Holds the subscriptions of one started period: created in onStart, then disposed and cleared
     * in onStop.
     */
    private var disposables: CompositeDisposable? = null

    private val merchListener = object : PinGalleryDelegate.PinGalleryListener, DeepLinkDelegate.DeepLinkListener {
        override fun onPointOfSaleReady(order: Int, galleryImage: String) {}

        // The pin is sold in the park apps: the guest picks one, and the choice goes to the host
        // with the point of sale's deep link.
        override fun onGalleryImageClicked(deepLinkUrl: String?, galleryImage: String) {
            // The dialog receives the point of sale's deep link under "deepLinkUrl" and is shown
            // on the parent's fragment manager with the tag "storeChooser".
            StoreChooserDialog().apply { arguments = Bundle().apply { putString("deepLinkUrl", deepLinkUrl) } }
                .show(parentFragmentManager, "storeChooser")
        }

        override fun onPinSelected(pinName: String) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity().application as PlayUiComponentProvider).component.inject(this)
        return inflater.inflate(R.layout.fragment_achievement_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background image is optional; with no "backgroundImage" argument the layout's own
        // background stays.
        arguments?.getString("backgroundImage")?.let {
            Glide.with(this).load(it).into(view.findViewById<ImageView>(R.id.detailBackground))
        }
        view.findViewById<View>(R.id.detailClose).setOnClickListener { (activity as? Listener)?.removeDetailFragment() }
    }

    override fun onStart() {
        super.onStart()
        // A new composite for each start, because the one from the last start was disposed in
        // onStop and RxJava disposes anything added to a disposed composite right away.
        val actionContext = CompositeDisposable().also { disposables = it }
        val args = requireArguments()
        // Both ids are required, and `!!` throws if either argument is missing; newInstance always
        // puts both. A response with no resultValue shows nothing.
        actionContext.add(achievementManager.getAchievement(authManager.getUserId(), args.getString("achievementId")!!,
            args.getString("locationId")!!).subscribe { response ->
            response.resultValue?.let { show(it, actionContext) }
        })
    }

    override fun onStop() {
        super.onStop()
        disposables?.dispose()
        disposables = null
    }

    private fun show(achievement: Achievement, actionContext: CompositeDisposable) {
        // The result can arrive after the view is destroyed; in that case nothing is drawn.
        val view = view ?: return
        view.findViewById<TextView>(R.id.detailTitle).text = achievement.title
        view.findViewById<TextView>(R.id.detailDescription).text = achievement.earnDescription
        // Pin data wins over a deep link: an achievement that has both gets the pin gallery. One
        // with neither gets a null adapter, so the list stays empty.
        val merch: ItemDelegate? = when {
            achievement.merchPinData != null -> PinGalleryDelegate(merchListener, localizationManager)
            achievement.merchData?.deepLink != null -> DeepLinkDelegate(merchListener)
            else -> null
        }
        view.findViewById<RecyclerView>(R.id.detailList).adapter =
            merch?.let { MerchAdapter(it, AchievementItem(achievement, actionContext = actionContext)) }
    }

    /** The detail's one merch row. */
    private class MerchAdapter(private val delegate: ItemDelegate, private val item: AchievementItem) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The list always has exactly one row, bound to the same achievement item.
         */
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegate.createViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = delegate.bindViewHolder(holder, item)
    }

    companion object {
        /**
         * Packs the arguments that onViewCreated and onStart read, under their string keys.
         */
        fun newInstance(achievementId: String, locationId: String, backgroundImage: String?, isFrom: String?) =
            AchievementDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("achievementId", achievementId)
                    putString("locationId", locationId)
                    putString("backgroundImage", backgroundImage)
                    putString("isFrom", isFrom)
                }
            }
    }
}
