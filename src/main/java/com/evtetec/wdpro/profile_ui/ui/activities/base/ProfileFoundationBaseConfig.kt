/*
 * Sets up an activity screen in one of two ways, chosen by the design type that HelperBaymaxDesign
 * reads from the launching intent in onCreate. For BAYMAX_SCREEN it enables content transitions
 * and inflates the layout. On first creation it attaches a BottomNavigationFragment to the tab
 * container. It then names that container for shared transitions, slides the window in from the
 * right and passes bottom bar visibility to HelperBaymaxDesign with an activity-scoped
 * BottomBarViewModel. For the other types it builds the transition helper and NavigationUtils,
 * inflates the layout and applies the title, content description and spoken screen name taken from
 * the subclass's resource ids. The companion builds intents that carry those design extras.
 */
package com.evtetec.wdpro.profile_ui.ui.activities.base

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider
import com.evtetec.wdpro.profile_ui.utils.NavigationUtils
import com.evtetec.wdpro.profile_ui.utils.SharedTransitionHelper
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.accessibility.AccessibilityListener
import com.evtetec.wdpro.support.bottombar.BottomBarViewModel
import com.evtetec.wdpro.support.bottombar.BottomNavigationFragment
import com.evtetec.wdpro.support.widget.SnowballHeader
import com.evtetec.wdpro.support.widget.SnowballHeaderActionsListener

abstract class ProfileFoundationBaseConfig : BaseActivity(), SnowballHeaderActionsListener, AccessibilityListener, ScreenBaymaxDesign {

    /**
     * Stays NOT_SET until onCreate assigns it from the intent, so getLayoutResourceId only gives
     * the intended layout after that point.
     */
    var screenBaymaxDesign: ScreenBaymaxDesign.Type = ScreenBaymaxDesign.Type.NOT_SET
    var navigationUtils: NavigationUtils? = null
    lateinit var transitionHelper: SharedTransitionHelper
    lateinit var snowballHeader: SnowballHeader
    lateinit var profilePluginProvider: ProfilePluginProvider
    lateinit var profileManager: ProfileManager
    var bottomBar: View? = null

    /**
     * Only NO_BAYMAX_SCREEN gets the plain layout; for example, NOT_SET goes down the non-Baymax
     * branch of onCreate but still inflates foundation_base_activity.
     */
    open fun getLayoutResourceId(): Int =
            when (screenBaymaxDesign) {
                ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN -> R.layout.activity_base
                else -> R.layout.foundation_base_activity
            }

    override fun getScreenDesign(): ScreenBaymaxDesign.Type = screenBaymaxDesign

    override fun getBottomBarView(): View? = bottomBar

    abstract val titleResourceId: Int

    abstract val titleContentDescriptionResourceId: Int

    abstract val accessibilityScreenNameResId: Int

    override fun getSnowballNavigationUtils(): NavigationUtils? = navigationUtils

    override fun getNavigator(): Navigator = navigator

    override fun onCreate(savedInstanceState: Bundle?) {

        this.screenBaymaxDesign = HelperBaymaxDesign.extractIntentBaymaxDesign(application, intent)
        // Both branches assign profilePluginProvider, profileManager and snowballHeader, but only
        // the second assigns transitionHelper and navigationUtils, so getSnowballNavigationUtils
        // returns null for a Baymax screen.
        when (screenBaymaxDesign) {
            ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> {
                // Called before super.onCreate and setContentView because a window feature cannot
                // be requested once content has been added.
                window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

                super.onCreate(savedInstanceState)
                setContentView(getLayoutResourceId())

                snowballHeader = findViewById(R.id.snowball_header)
                profilePluginProvider = (application as ProfileUIComponentProvider).profileUiComponent.profilePluginProvider
                profileManager = (application as ProfileUIComponentProvider).profileUiComponent.profileManager

                // The bottom navigation fragment is added only on a fresh start, so a recreated
                // activity does not stack a second one in tabContainer.
                if (savedInstanceState == null) {
                    val bottomNavigationFragment = BottomNavigationFragment.newInstance()

                    navigator.navigateTo(FragmentNavigationEntry.Builder(bottomNavigationFragment).withContainerId(R.id.tabContainer).noPush().build())
                }

                bottomBar = findViewById(R.id.tabContainer)
                // The non-null assertion throws if the inflated layout has no view with the
                // tabContainer id.
                ViewCompat.setTransitionName(bottomBar!!, getString(R.string.foundationTransitionName))

                val slide = Slide()
                slide.slideEdge = Gravity.RIGHT
                window.enterTransition = slide
                window.allowEnterTransitionOverlap = true

                val commonsComponent = (application as CommonsComponentProvider).commonsComponent
                // Scoped to this activity and built with the commons view model factory, so
                // fragments of the same activity can share the instance.
                val bottomBarViewModel = ViewModelProvider(this, commonsComponent.viewModelFactory)[BottomBarViewModel::class.java] as BottomBarViewModel
                HelperBaymaxDesign.updateBottomBarVisibility(screenBaymaxDesign, bottomBar, intent, bottomBarViewModel)
            }

            ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN, ScreenBaymaxDesign.Type.NOT_SET -> {

                // Both helpers are created before super.onCreate, so they already exist while the
                // parent class runs its own onCreate.
                this.transitionHelper = HelperBaymaxDesign.initSharedTransitionHelper(this)
                this.navigationUtils = NavigationUtils(this, this.transitionHelper, this.navigator)
                super.onCreate(savedInstanceState)
                setContentView(getLayoutResourceId())

                snowballHeader = findViewById(R.id.snowball_header)
                profilePluginProvider = (application as ProfileUIComponentProvider).profileUiComponent.profilePluginProvider
                profileManager = (application as ProfileUIComponentProvider).profileUiComponent.profileManager
                // The three abstract resource ids are read only on this path; a Baymax screen
                // never sets a title or announces its name here.
                setScreenTitle(getString(titleResourceId))
                setScreenTitleContentDescription(getString(titleContentDescriptionResourceId))
                announceScreenName(getString(accessibilityScreenNameResId))
            }
        }
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * Key under which a pending FragmentNavigationEntry travels in the landing intent.
         */
        const val PENDING_NAVIGATION_KEY = "SwipeToDismissActivity.PendingNavigation"

        @JvmStatic
        fun createLandingIntent(context: Context, pendingNavigation: FragmentNavigationEntry? = null, showBottomBar: Boolean = true): Intent {
            val landingIntent = Intent()
            if (pendingNavigation != null) {
                landingIntent.putExtra(PENDING_NAVIGATION_KEY, pendingNavigation)
            }
            // The extra keys are plain string literals, so any code reading them must use exactly
            // the same spelling.
            landingIntent.putExtra("ProfileBaymaxDesign.ScreenShowBottomBar", showBottomBar)
            landingIntent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", HelperBaymaxDesign.getDefaultBaymaxDesign(context))
            return landingIntent
        }

        @JvmStatic
        fun createLandingIntent(context: Context, pendingNavigation: FragmentNavigationEntry? = null): Intent {
            val landingIntent = Intent()
            if (pendingNavigation != null) {
                landingIntent.putExtra(PENDING_NAVIGATION_KEY, pendingNavigation)
            }
            landingIntent.putExtra("ProfileBaymaxDesign.ScreenShowBottomBar", true)
            landingIntent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", HelperBaymaxDesign.getDefaultBaymaxDesign(context))
            return landingIntent
        }

        @JvmStatic
        fun createLandingIntent(pendingNavigation: FragmentNavigationEntry?, screenBaymaxDesign: ScreenBaymaxDesign.Type): Intent {
            val landingIntent = Intent()
            if (pendingNavigation != null) {
                landingIntent.putExtra(PENDING_NAVIGATION_KEY, pendingNavigation)
            }
            landingIntent.putExtra("ProfileBaymaxDesign.ScreenShowBottomBar", true)
            landingIntent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", screenBaymaxDesign)
            return landingIntent
        }
    }
}
