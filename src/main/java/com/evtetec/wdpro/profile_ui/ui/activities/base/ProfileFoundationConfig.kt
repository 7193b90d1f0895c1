/*
 * Gives a ProfileSecondLevelActivity the same design switch as ProfileFoundationBaseConfig,
 * reading the type from the intent before super.onCreate. Unlike that class, it never calls
 * setContentView itself. In the Baymax branch it adds the bottom navigation fragment on first
 * creation and turns off swiping. It also hides the pull-down bar, names the tab container for
 * shared transitions, slides in from the right, uses third-level exit animations and sets bottom
 * bar visibility. The other types only run the parent's onCreate.
 */
package com.evtetec.wdpro.profile_ui.ui.activities.base

import androidx.lifecycle.ViewModelProvider
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileSecondLevelActivity
import com.evtetec.wdpro.profile_ui.utils.NavigationUtils
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.bottombar.BottomBarViewModel
import com.evtetec.wdpro.support.bottombar.BottomNavigationFragment

abstract class ProfileFoundationConfig : ProfileSecondLevelActivity(), ScreenBaymaxDesign {
    /**
     * getLayoutResourceId reads this field, so it reflects the intent only after onCreate has
     * assigned it.
     */
    var screenBaymaxDesign: ScreenBaymaxDesign.Type = ScreenBaymaxDesign.Type.NOT_SET
    var bottomBar: View? = null
    override fun getLayoutResourceId(): Int {
        return when (screenBaymaxDesign) {
            // NOT_SET falls to the else branch, so an intent without a recognised design still
            // gets foundation_activity.
            ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN -> R.layout.activity_swipe_to_dismiss_with_header
            else -> R.layout.foundation_activity
        }
    }

    override fun getScreenDesign(): ScreenBaymaxDesign.Type {
        return screenBaymaxDesign
    }

    override fun getSnowballNavigationUtils(): NavigationUtils? {
        return navigationUtils
    }

    override fun getBottomBarView(): View? {
        return bottomBar
    }

    override fun getNavigator(): Navigator {
        return navigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        screenBaymaxDesign = HelperBaymaxDesign.extractIntentBaymaxDesign(application, intent)
        when (screenBaymaxDesign) {
            ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> {
                // Requested ahead of super.onCreate, since a window feature cannot be requested
                // after content is added.
                window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
                super.onCreate(savedInstanceState)
                // On a fresh start only, so recreation does not add a second bottom navigation
                // fragment.
                if (savedInstanceState == null) {
                    val bottomNavigationFragment = BottomNavigationFragment.newInstance()
                    navigator
                            .navigateTo(
                                    FragmentNavigationEntry.Builder(bottomNavigationFragment)
                                            .withContainerId(R.id.tabContainer).noPush().build())
                }
                // Swiping is disabled and the pull-down bar is hidden only here; the other branch
                // leaves both as the parent sets them up.
                disableSwipe(0f)
                pullDownBar.visibility = View.GONE
                bottomBar = findViewById(R.id.tabContainer)
                // The non-null assertion throws if the layout has no tabContainer view.
                ViewCompat.setTransitionName(bottomBar!!, getString(R.string.foundationTransitionName))
                val slide = Slide()
                slide.slideEdge = Gravity.RIGHT
                window.enterTransition = slide
                window.allowEnterTransitionOverlap = true
                useThirdLevelAnimationsOnExit()
                val commonsComponent = (application as CommonsComponentProvider).commonsComponent
                val bottomBarViewModel = ViewModelProvider(this, commonsComponent.viewModelFactory)[BottomBarViewModel::class.java] as BottomBarViewModel
                HelperBaymaxDesign.updateBottomBarVisibility(screenBaymaxDesign, bottomBar, intent, bottomBarViewModel)
            }
            // These types get no bottom bar setup, and bottomBar stays null, so getBottomBarView
            // returns null.
            ScreenBaymaxDesign.Type.NOT_SET, ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN -> super.onCreate(savedInstanceState)
        }
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
