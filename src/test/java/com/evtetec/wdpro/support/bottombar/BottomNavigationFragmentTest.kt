package com.evtetec.wdpro.support.bottombar

import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.SupportTestApplication
import com.evtetec.wdpro.support.TabTargetActivity
import com.evtetec.wdpro.support.activities.FoundationBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SupportTestApplication::class)
class BottomNavigationFragmentTest {

    @Test
    fun tappingATabSelectsItAndOpensItsScreenWithItsPosition() {
        val activity = Robolectric.buildActivity(FoundationBaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.supportFragmentManager.findFragmentById(R.id.tabContainer) as BottomNavigationFragment

        val search = bar.getTab(BottomNavigationFragment.TAB_SEARCH)!!
        search.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(search.isSelected)
        assertFalse(bar.getTab(BottomNavigationFragment.TAB_HOME)!!.isSelected)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TabTargetActivity::class.java.name, opened.component!!.className)
        assertEquals(BottomNavigationFragment.TAB_SEARCH, opened.getIntExtra(BottomNavigationFragment.TAB_POSITION, -1))
        assertTrue((activity.application as SupportTestApplication).tracked.contains("trackAction:tab3"))
    }

    @Test
    fun aSecondTapWithinTheDoubleTapWindowIsDroppedButALaterOneNavigates() {
        val activity = Robolectric.buildActivity(FoundationBaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.supportFragmentManager.findFragmentById(R.id.tabContainer) as BottomNavigationFragment
        val finder = bar.getTab(BottomNavigationFragment.TAB_FINDER)!!

        finder.performClick()
        finder.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(activity).nextStartedActivity != null)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BottomNavigationFragment.DOUBLE_TAP_PROTECTION))
        finder.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BottomNavigationFragment.TAB_FINDER,
            shadowOf(activity).nextStartedActivity.getIntExtra(BottomNavigationFragment.TAB_POSITION, -1))
    }
}
