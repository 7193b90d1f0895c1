/*
 * Sets up a BaseActivity screen that hosts the bottom-navigation fragment in its own layout and,
 * on API 21 and up, slides in from the right. The companion builder starts another screen with a
 * scene transition that shares the caller's tab container, so the bar looks fixed while the rest
 * of the content moves.
 */
package com.evtetec.wdpro.support.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import android.transition.Slide
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.commons.Time
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.bottombar.BottomNavigationFragment

import javax.inject.Inject

open class FoundationBaseActivity : BaseActivity(), FoundationActivityType{

    @Inject
    lateinit var time: Time

    lateinit var bottomBar: FrameLayout

    /**
     * Any layout returned here must contain tabContainer, because onCreate looks it up with a
     * non-null assertion.
     */
    open fun getLayoutResourceId(): Int {
        return R.layout.foundation_base_activity
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        super.onCreate(savedInstanceState)
        setContentView(getLayoutResourceId())

        // Treating the content root as one transition group moves it as a single unit instead of
        // animating each child separately.
        val rootLayout:ViewGroup = findViewById<ViewGroup>(android.R.id.content)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootLayout.isTransitionGroup = true
        }
        if (savedInstanceState == null) {
            navigator.navigateTo(
                FragmentNavigationEntry.Builder(BottomNavigationFragment.newInstance()).withContainerId(R.id.tabContainer).noPush().build()
            )
        }


        bottomBar = findViewById<FrameLayout>(R.id.tabContainer)!!

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            val slide = Slide()
            // Leaving the status bar background out keeps it still while the content slides in.
            slide.excludeTarget(android.R.id.statusBarBackground, true)

            slide.slideEdge = Gravity.RIGHT
            window.enterTransition = slide
            window.allowEnterTransitionOverlap = true
        }

    }

    companion object {
        @JvmStatic
        fun getFoundationNavigation(activity: Activity, intent: Intent): IntentNavigationEntry.Builder {
            val exitIntent = IntentNavigationEntry.Builder(null, intent)
            // Below API 21 the builder comes back with no activity options, so the launch is a
            // plain one with no shared element.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The calling activity's layout must contain tabContainer; otherwise the non-null
                // assertion throws.
                val bottomNavBar = activity.findViewById<FrameLayout>(R.id.tabContainer)!!
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, bottomNavBar, activity.getString(R.string.foundationTransitionName))
                exitIntent.withActivityOptions(options.toBundle())
            }
            return exitIntent
        }
    }
}
