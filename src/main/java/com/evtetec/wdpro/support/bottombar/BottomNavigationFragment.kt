/*
 * Hosts a TabLayout bottom bar driven by a BottomBarViewModel that is shared at activity scope.
 * onAttach obtains the view model. onViewCreated subscribes to its item, selection, navigation and
 * badge streams, rebuilds the tabs on each item emission and toggles isSelected on the custom tab
 * views. Taps pass through a debounced listener into setSelectedTabPosition. Navigation events go
 * either to a new DefaultNavigator or to the replaceable navigator field. The selected index is
 * mirrored in the companion's currentTabPosition, and the view-model state is saved to and
 * restored from the instance-state bundle.
 */
package com.evtetec.wdpro.support.bottombar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.lottie.LottieAnimationView
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.commons.BaseFragment
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.commons.navigation.NavigationExecutor
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.views.BottomBarImageView
import com.evtetec.wdpro.support.views.DebouncedOnClickListener

class BottomNavigationFragment : BaseFragment() {

    /**
     * Applied to both axes of Lottie icons in getView, so they draw at half size.
     */
    private val ANIMATION_SCALE: Float = 0.5f

    private lateinit var viewModel: BottomBarViewModel

    private var shouldAnimateItems: Boolean = false

    private var suppressBadgeIfSelected: Boolean = false

    /**
     * Assigned from the application's commons component in onAttach, before anything reads it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Looks the bar up on every access and force-unwraps both the view and the result, so it
     * throws before onCreateView has produced a view or after the view is gone.
     */
    private val bottomTabBar: TabLayout
        get() = view!!.findViewById<TabLayout>(R.id.bottomTabBar)!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val commonsComponent = context.applicationContext.let {
            it as CommonsComponentProvider
        }.commonsComponent

        viewModelFactory = commonsComponent.viewModelFactory

        // Scoping to the activity means every fragment of that activity that asks for
        // BottomBarViewModel gets the same instance; the activity must be attached here.
        viewModel = viewModelFactory.let { ViewModelProvider(activity!!, it).get(BottomBarViewModel::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.bottom_navigation_layout, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("STICKY_LISTENER_ID", stickyListenerId)
        childNavigator.saveInstanceState(outState)
        // onViewCreated reads this bundle back when savedInstanceState is non-null.
        outState.putBundle(STATE_VIEWMODEL, viewModel.saveState())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        manage(viewModel.items()).observe(this, Observer { items ->
            val currentItem = bottomTabBar.selectedTabPosition
            bottomTabBar.removeAllTabs()
            items?.forEachIndexed { index, bottomTabBarItem ->
                bottomTabBar.addTab(bottomTabBar.newTab(), currentItem == index)
                val tab = bottomTabBar.getTabAt(index)
                tab?.let {

                    it.customView = getTabView(index, bottomTabBarItem, items.size)

                }
            }
        })

        manage(viewModel.tabBarItemSelected()).observe(this, Observer {
            // Clears the previously recorded tab before moving currentTabPosition to the pair's
            // first value, so only one custom view stays selected; being in the companion, that
            // position outlives this fragment.
            val oldTab: TabLayout.Tab? = bottomTabBar.getTabAt(currentTabPosition)
            oldTab?.customView?.isSelected = false
            currentTabPosition = it!!.first
            val newTab: TabLayout.Tab? = bottomTabBar.getTabAt(currentTabPosition)
            newTab?.customView?.isSelected = true

        })

        manage(viewModel.navigateToSelectedItem()).observe(this, Observer {
            // The action-sheet position always uses a fresh DefaultNavigator, bypassing any
            // navigator installed through setNavigator.
            if (it!!.first == BottomNavigationFragment.TAB_ACTION_SHEET)
            DefaultNavigator().navigateToTab(it)
            else
                navigator.navigateToTab(it)
        })

        manage(viewModel.badgeInBottomBar()).observe(this, Observer {
            // The badge applies only to the TAB_MORE tab and only when its view is a
            // BottomBarImageView; a null emission counts as no badge, and the announcement is made
            // only for an unselected badged tab.
            val tab = bottomTabBar.getTabAt(TAB_MORE)
            val showBadge = it == true
            val view = tab?.customView
            if (view is BottomBarImageView) {
                view.badged = showBadge
                if (showBadge && !view.isSelected) {
                    view.announceForAccessibility(getString(R.string.badging_accessbility_text))
                }
            }


        })

        shouldAnimateItems = arguments?.getBoolean(ANIMATE_ITEMS, false) ?: false
        suppressBadgeIfSelected = arguments?.getBoolean(SUPPRESS_BADGE_IF_SELECTED, false) ?: false
        // On first creation the position comes from the arguments, defaulting to 0 if the key is
        // missing; currentTabPosition is used only when there are no arguments at all. A restored
        // instance needs the saved bundle, or the !! throws.
        if (savedInstanceState == null) {
            val position = arguments?.getInt(TAB_POSITION, 0) ?: currentTabPosition
            viewModel.setSelectedTabPosition(position, false)
        } else {
            val bottomBarState = savedInstanceState.getBundle(STATE_VIEWMODEL)
            viewModel.restoreState(bottomBarState!!)
        }
    }

    private fun getTabView(index: Int, bottomTabBarItem: BottomTabBarItem, itemCount: Int): View {
        val context = context!!
        val view = getView(bottomTabBarItem, context, index, itemCount)

        // Stops any running Lottie animation on an animated tab, then reports the selection with
        // true, unlike setSelected, which passes false.
        view.setOnClickListener(object : DebouncedOnClickListener(DOUBLE_TAP_PROTECTION){
            override fun onDebouncedClick(view: View) {
                val animationAsset = bottomTabBarItem.animationAsset
                if (!animationAsset.isNullOrEmpty() && view is LottieAnimationView) {
                    view.cancelAnimation()
                }
                viewModel.setSelectedTabPosition(index, true)
            }
        })
        return view
    }

    private fun getView(bottomTabBarItem: BottomTabBarItem, context: Context, index: Int, itemCount: Int): View {
        val animationAsset = bottomTabBarItem.animationAsset
        val view: View
        // Items with a non-empty animationAsset get the inflated Lottie layout; all others get a
        // BottomBarImageView, which carries the badge.
        if (!animationAsset.isNullOrEmpty()) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_animated_item_bottom, null)
            val lottieView = view.findViewById<LottieAnimationView>(R.id.tab_animated_icon)!!
            lottieView.setAnimation(animationAsset)
            lottieView.scaleX = ANIMATION_SCALE
            lottieView.scaleY = ANIMATION_SCALE
            if (shouldAnimateItems) {
                // Each item waits its own animationDelay, so different delays make the icons start
                // one after another.
                lottieView.postDelayed({ lottieView.playAnimation() }, bottomTabBarItem.animationDelay)
            }
            // index + 1 gives a one-based position: index 1 of 5 items is formatted with 2 and 5.
            val formattedString = String.format(
                    view.context.getString(R.string.accessibility_bottombar_format),
                    view.context.getString(bottomTabBarItem.textResource()),
                    view.context.getString(R.string.accessibility_tab_suffix),
                    index + 1,
                    view.context.getString(R.string.accessibility_of_suffix),
                    itemCount)
            // -1 is the constructor default for no hint; otherwise the hint string follows a
            // comma.
            val contentDescriptionString = if (bottomTabBarItem.accessibilityHint != -1) {
                formattedString + ", " + view.context.getString(bottomTabBarItem.accessibilityHint)
            } else {
                formattedString
            }
            view.contentDescription = contentDescriptionString
        } else {
            val imageView = BottomBarImageView(context)
            imageView.suppressBadgeIfSelected = suppressBadgeIfSelected
            imageView.id = R.id.tab_icon
            imageView.setImageResource(bottomTabBarItem.icon)
            imageView.setContentDescription(index, bottomTabBarItem, itemCount)

            return imageView
        }
        return view
    }

    /**
     * Returns null when there is no tab at the position.
     */
    fun getTab(position: Int): View? = bottomTabBar.getTabAt(position)?.customView

    /**
     * Selects a tab from outside the bar, reporting false to the view model, unlike a tap.
     */
    fun setSelected(position: Int) {
        resetTabStates()
        val newTab: TabLayout.Tab? = bottomTabBar.getTabAt(position)
        newTab?.customView?.isSelected = true
        viewModel.setSelectedTabPosition(position, false)
    }

    // Clears the selection of every tab except the action sheet tab
    private fun resetTabStates() {
        for (i in 0..TAB_FINDER) {
            val tab: TabLayout.Tab? = bottomTabBar.getTabAt(i)
            tab?.customView?.isSelected = false
        }

        // Indices past TAB_MORE are never cleared.
        for (i in TAB_SEARCH..TAB_MORE) {
            val tab: TabLayout.Tab? = bottomTabBar.getTabAt(i)
            tab?.customView?.isSelected = false
        }
    }

    override fun getAnalyticsPageName(): String? {
        return "ignore"
    }

    inner class DefaultNavigator : Navigator {

        /**
         * For an IntentNavigationEntry, the position is put into the Intent under TAB_POSITION,
         * and the cast throws if the target is not an Intent. Nothing navigates unless the
         * activity is a NavigationExecutor.
         */
        override fun navigateToTab(item: Pair<Int, BottomTabBarItem>) {
            val position = item.first
            val nextFragment = item.second.navigationEntry
            (nextFragment as? IntentNavigationEntry)?.let { (it.target as Intent).putExtra(BottomNavigationFragment.TAB_POSITION, position) }
            val navigationExecutor = activity as? NavigationExecutor
            navigationExecutor?.navigate(null, nextFragment)
        }
    }

    companion object {

        const val TAB_HOME = 0
        const val TAB_FINDER = 1
        const val TAB_ACTION_SHEET = 2
        const val TAB_SEARCH = 3
        const val TAB_MORE = 4

        /**
         * Shared by all instances; it is the default for newInstance and is updated by the
         * selection observer.
         */
        @JvmStatic
        var currentTabPosition = 0

        const val ANIMATE_ITEMS = "ANIMATE_ITEMS"
        const val TAB_POSITION = "TAB_POSITION"
        const val SUPPRESS_BADGE_IF_SELECTED = "SUPPRESS_BADGE_IF_SELECTED"
        const val STATE_VIEWMODEL = "BottomBarViewModelState"

        /**
         * Passed to the DebouncedOnClickListener on every tab view.
         */
        const val DOUBLE_TAP_PROTECTION: Long = 700L

        /**
         * The default position is read from currentTabPosition at call time; JvmOverloads exposes
         * the defaults to Java callers.
         */
        @JvmOverloads
        fun newInstance(position: Int = currentTabPosition,
                        animateItems: Boolean = false,
                        suppressBadgeIfSelected: Boolean = false): BottomNavigationFragment {
            val fragment = BottomNavigationFragment()
            val arguments = Bundle()
            arguments.putInt(TAB_POSITION, position)
            arguments.putBoolean(ANIMATE_ITEMS, animateItems)
            arguments.putBoolean(SUPPRESS_BADGE_IF_SELECTED, suppressBadgeIfSelected)
            fragment.arguments = arguments
            return fragment
        }
    }

    interface Navigator {
        fun navigateToTab(item: Pair<Int, BottomTabBarItem>)
    }

    /**
     * setNavigator replaces this for every tab except TAB_ACTION_SHEET.
     */
    private var navigator: Navigator = DefaultNavigator()

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
    }
}
