/*
 * Robolectric test of Navigator in a bare FragmentActivity with a container whose id is 42. It
 * checks that a navigation marked noPush stays off the back stack, and that an intent entry with a
 * login check is passed to the listener instead of being started. The listener parks the entry as
 * pending navigation "99", which survives saveInstanceState into a new Navigator that then starts
 * it.
 */
package com.evtetec.wdpro.aligator

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    /**
     * A public, empty Fragment subclass, so the fragment manager can create it.
     */
    class Screen : Fragment()

    @Test
    fun showsFragmentsAndHoldsLoginCheckedEntriesUntilSignIn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        /**
         * The content view is a FrameLayout with id 42, the container the Navigator is given.
         */
        activity.setContentView(FrameLayout(activity).apply { id = 42 })
        val held = mutableListOf<NavigationEntry<*>>()
        lateinit var navigator: Navigator
        /**
         * The listener records the entry, parks it under "99" and returns true; the test then
         * expects no activity to start.
         */
        navigator = Navigator(activity, null, 42, Navigator.NavigationListener { nav, entry ->
            held += entry
            nav.addPendingNavigation("99", entry)
            true
        })

        val first = Screen()
        /**
         * noPush keeps the first screen off the back stack, so only the second adds an entry, and
         * popping it shows first again.
         */
        navigator.to(first).withTag("first").noPush().navigate()
        navigator.to(Screen()).withTag("second").navigate()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        activity.supportFragmentManager.popBackStackImmediate()
        assertSame(first, activity.supportFragmentManager.findFragmentById(42))

        /**
         * The login check sends this entry to the listener; request code 7 must survive until it
         * is finally started.
         */
        val profile = IntentNavigationEntry.Builder(Intent("profile")).withLoginCheck().withRequestCode(7).build()
        navigator.navigateTo(profile)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertSame(profile, held.single())

        val saved = Bundle()
        /**
         * The pending entry is written into the bundle, and the second Navigator, built with no
         * listener, reads it back.
         */
        navigator.saveInstanceState(saved)
        val restored = Navigator(activity, saved, 42, null)
        /**
         * Running "99" starts the profile intent for result with code 7 and removes it from the
         * pending entries.
         */
        restored.executePendingNavigation("99")
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("profile", started.intent.action)
        assertEquals(7, started.requestCode)
        assertNull(restored.getPendingNavigation("99"))
    }
}
