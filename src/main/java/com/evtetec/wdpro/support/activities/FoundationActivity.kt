/*
 * Hosts the bottom-navigation fragment inside the swipe-to-dismiss-with-header screen, with
 * swiping turned off and the pull-down bar hidden. On API 21 and up it gives the tab container the
 * shared transition name used by FoundationBaseActivity.getFoundationNavigation and slides in from
 * the right edge. The companion builder simply delegates to that method.
 */
package com.evtetec.wdpro.support.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.commons.Time
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.bottombar.BottomNavigationFragment

import javax.inject.Inject

open class FoundationActivity : SwipeToDismissWithHeaderActivity(), FoundationActivityType {

    @Inject
    lateinit var time: Time

    lateinit var bottomBar: FrameLayout

    public override fun getLayoutResourceId(): Int {
        return R.layout.foundation_activity
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content view is set, so this has to run
        // ahead of super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so adding it again here would
        // create a second copy.
        if (savedInstanceState == null) {
            navigator.navigateTo(
                FragmentNavigationEntry.Builder(BottomNavigationFragment.newInstance()).withContainerId(R.id.tabContainer).noPush().build()
            )
        }

        // Disable swipe to dismiss
        disableSwipe(0f)
        pullDownBar.visibility = View.GONE

        bottomBar = findViewById<FrameLayout>(R.id.tabContainer)!!

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This name has to match the one passed to makeSceneTransitionAnimation so the
            // caller's tab container animates into this one.
            ViewCompat.setTransitionName(bottomBar, getString(R.string.foundationTransitionName))
            val slide = Slide()
            slide.slideEdge = Gravity.RIGHT
            window.enterTransition = slide
            window.allowEnterTransitionOverlap = true
        }

        useThirdLevelAnimationsOnExit()
    }

    companion object {
        @JvmStatic
        fun getFoundationNavigation(activity: Activity, intent: Intent): IntentNavigationEntry.Builder {
            return FoundationBaseActivity.getFoundationNavigation(activity, intent)
        }
    }
}
