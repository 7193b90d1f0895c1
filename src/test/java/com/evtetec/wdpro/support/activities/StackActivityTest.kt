/*
 * Drives a StackActivity subclass through Robolectric. Two fragments are navigated to, then back
 * presses pop them one at a time until the activity finishes. The main looper is idled after each
 * navigation and each pop, so the fragment transactions have run before the container and the back
 * stack are checked. The header's navigation icon is checked as well: absent above the root,
 * present at it.
 */
package com.evtetec.wdpro.support.activities

import android.os.Looper
import androidx.fragment.app.Fragment
import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.support.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A stack screen as the apps declare them: the base class with its own frame. */
class StackHostActivity : StackActivity()

@RunWith(RobolectricTestRunner::class)
class StackActivityTest {

    /**
     * Runs the main-looper work that is waiting, which includes the queued fragment commits.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsPushedFragmentsAndPopsThemOnBackUntilItCloses() {
        val activity = Robolectric.buildActivity(StackHostActivity::class.java).setup().get()
        val first = Fragment()
        val second = Fragment()
        activity.navigator.navigateTo(FragmentNavigationEntry.Builder(first).build())
        idle()
        // The second fragment goes on top of the first, so there is one entry above the root.
        activity.navigator.navigateTo(FragmentNavigationEntry.Builder(second).build())
        idle()

        assertSame(second, activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
        // Deeper than the root, the header shows no close icon.
        assertNull(activity.snowballHeader!!.toolbar.navigationIcon)

        activity.onBackPressed()
        idle()
        assertSame(first, activity.supportFragmentManager.findFragmentById(R.id.fragment_container))

        activity.onBackPressed()
        idle()
        // With the back stack empty, the first fragment is the root and the activity stays open.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertNotNull(activity.snowballHeader!!.toolbar.navigationIcon)
        assertFalse(activity.isFinishing)

        // This is asserted without idling, so the finish is expected to happen inside the call
        // when the press comes at the root.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
