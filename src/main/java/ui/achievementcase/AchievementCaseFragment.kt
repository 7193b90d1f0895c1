/*
 * Shows a tabbed pager with one page per resort's achievements. bindBinding wires the page
 * adapter, tab layout, page-change listener and tab-description listener into the binding. onStart
 * then loads every resort's achievements through the manager and the response transformer. A
 * successful non-null result becomes one view model per resort in the adapter, then the page named
 * by the tabId argument is selected. Each page selection asks the adapter's current page to send
 * its viewed analytics, and each load subscription is added to actionContext.
 */
package ui.achievementcase

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.achievement.AchievementManager
import app.achievement.adapter.AchievementCaseResortPageAdapter
import app.achievement.viewtype.AchievementCaseResortViewModel
import com.evtetec.play.ui.di.PlayUiComponentProvider
import app.game.GameManager
import app.notification2.BaseBindingFragment
import app.result.Breadcrumb
import app.result.Response2
import app.rx.transform.ResponseTransformer
import app.ui.binding2.BaseTabsBinding
import app.util2.computationToMainFlowable
import app.util2.getStringArgument
import com.google.android.material.tabs.TabLayout
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import com.evtetec.play.api.database.achievement.model.ResortAchievements
import javax.inject.Inject

class AchievementCaseFragment : BaseBindingFragment(R.layout.fragment_achievement_case) {
    @Inject internal lateinit var achievementManager: AchievementManager
    @Inject internal lateinit var gameManager: GameManager

    /**
     * Each argument is read lazily on first access and kept for the life of this fragment
     * instance; the type allows null.
     */
    private val tabId: String? by lazy { getStringArgument("tabId") }
    private val sectionId: String? by lazy { getStringArgument("sectionId") }
    private val achievementLocationId: String? by lazy {
        getStringArgument("achievementLocationId")
    }

    /**
     * Assigned only in bindBinding, so bindBinding must run before a page is selected or a load
     * result arrives, or the lateinit access throws.
     */
    private lateinit var pageAdapter: AchievementCaseResortPageAdapter

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) { }

        // The nullable cast makes a null current fragment skip the call, but a non-null fragment
        // of another type would throw ClassCastException.
        override fun onPageSelected(position: Int) {
            (pageAdapter.currentFragment() as AchievementCaseResortFragment?)?.trackAchievementsViewed()
        }

        override fun onPageScrollStateChanged(state: Int) { }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity?.application as? PlayUiComponentProvider)?.component?.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this fragment queries the achievements again; the
        // load is started before the binding receives the action context.
        loadAchievements()
        view?.let { DataBindingUtil.getBinding<BaseTabsBinding>(it) }
            ?.setViewModel(actionContext())
    }

    override fun bindBinding(binding: ViewDataBinding) {
        (binding as BaseTabsBinding).apply {
            // Every page gets the same section and location ids.
            pageAdapter = AchievementCaseResortPageAdapter(
                this@AchievementCaseFragment.childFragmentManager,
                sectionId,
                achievementLocationId
            )
            tabPager.adapter = pageAdapter
            tabLayout.setupWithViewPager(tabPager)
            tabPager.addOnPageChangeListener(pageChangeListener)
            tabLayout.addOnTabSelectedListener(TabDescriptionListener(this, this@AchievementCaseFragment))
        }
    }

    /**
     * Public entry that loads only when loadState does not report loaded, so a repeat call after a
     * finished load does nothing.
     */
    fun loadIfNeeded() {
        if (!loadState().isLoaded()) {
            loadAchievements()
        }
    }

    private fun loadAchievements() {
        // Records where the subscription was set up; attached to any error from the chain
        val breadcrumb = Breadcrumb()
        // The result moves from the computation thread to the main thread, and any error is
        // rethrown wrapped with the breadcrumb, so a failure carries where this subscription was
        // set up.
        achievementManager.readAllAchievements(
            authManager.getUserId(),
            uiConfig.trophyCaseGameSorted,
            localizationManager,
            gameManager)
            .flatMap(ResponseTransformer(this) as Function<Response2<List<ResortAchievements>>, Publisher<Response2<List<ResortAchievements>>>>)
            .computationToMainFlowable()
            .onErrorResumeNext { error: Throwable -> throw CompositeException(error, breadcrumb) }
            .subscribe { response ->
                val resorts = response.resultValue
                // A failed response or a null result leaves the adapter and tab visibility as they
                // were.
                if (response.successFlag && resorts != null) {
                    // The tab strip is shown only for more than one resort; one resort gives GONE.
                    requireView().findViewById<TabLayout>(R.id.tabLayout)
                        .visibility = if (resorts.size > 1) View.VISIBLE else View.GONE
                    pageAdapter.setResorts(
                        resorts.map {
                            AchievementCaseResortViewModel(it, false, actionContext())
                        })

                    // Runs after setResorts so that positionOf can find tabs among the new pages.
                    restorePageSelection()
                }
            }
            .also { actionContext()?.add(it) }
    }

    /**
     * A non-blank tabId selects that tab's position; a null or blank tabId re-applies the pager's
     * current item, which still fires the first-page notification when that item is 0.
     */
    private fun restorePageSelection() = tabId?.takeIf { it.isNotBlank() }
        ?.let { setCurrentPage(pageAdapter.positionOf(it)) }
        ?: setCurrentPage(requireView().findViewById<ViewPager>(R.id.tabPager).currentItem)

    private fun setCurrentPage(position: Int) {
        requireView().findViewById<ViewPager>(R.id.tabPager).currentItem = position
        // Setting a ViewPager to the item it already shows, as a new pager does at page 0, does
        // not call onPageSelected, so it is called by hand. Posting defers the call until after
        // the pager has handled the new item.
        if (position == INITIAL_PAGE) {
            // Notify the listener for the first page as well
            requireView().findViewById<ViewPager>(R.id.tabPager).post {
                pageChangeListener.onPageSelected(position)
            }
        }
    }

    companion object {
        const val TAG = "AchievementCaseFragment"
        const val INITIAL_PAGE = 0

        // Handed back by app.dispatch.ActionRunnable (kind 11); its poster is not in the tree.
        @JvmStatic
        fun runPosted(fragment: AchievementCaseFragment) {
        }
    }
}
