/*
 * Robolectric tests that seed the Firebase Realtime Database with locations, trophy-case sections,
 * achievement definitions and awards, then open the achievement case activity and check its tabs,
 * the cards each resort page draws, and the path from a tapped card to a store page. The screens
 * load their data off the main thread, so each step waits with idleUntil. idleUntil drives the
 * main looper until a condition holds or ten seconds pass, and ProfileScreensTest uses it too. The
 * default FirebaseApp is deleted after every test.
 */
package com.evtetec.play.ui.achievement

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.binding2.IconButtonBindingBase
import com.evtetec.play.R
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.achievementcase.AchievementCaseResortFragment

@RunWith(RobolectricTestRunner::class)
class AchievementCaseActivityTest {

    @After
    fun tearDown() {
        // Deleting the default app means the next test does not reuse this test's app instance and
        // the database seeded under it.
        FirebaseApp.getInstance().delete()
    }

    /** The trophy case opens with one tab per resort and draws their achievements' cards. */
    @Test
    fun theCaseShowsOneTabPerResortAndDrawsTheCards() {
        val database = FirebaseDatabase.getInstance()
        // The locations as the Application reads them at its start.
        database.reference.child("location").setValue(mapOf("wdw" to mapOf("type" to "Resort", "name" to "World Resort"),
            "mk" to mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "wdw"),
            "castle" to mapOf("type" to "Attraction", "name" to "Castle", "parent" to "mk"),
            "dlr" to mapOf("type" to "Resort", "name" to "Land Resort"), "dl" to mapOf("type" to "Park", "name" to "Land Park", "parent" to "dlr"),
            "tower" to mapOf("type" to "Attraction", "name" to "Tower", "parent" to "dl")))
        // Each triple seeds a resort, its park section and a ride. Index 0 gives wdw/mk/castle
        // with achievement ride0, and index 1 gives dlr/dl/tower with ride1. The index also sets
        // the order of the trophy case entries.
        listOf(Triple("wdw", "mk", "castle"), Triple("dlr", "dl", "tower")).forEachIndexed { index, (resort, park, ride) ->
            database.reference.child("trophyCase/$resort").setValue(mapOf("index" to index, "titleKey" to resort,
                "sections" to mapOf(park to mapOf("index" to 0, "header" to mapOf("textColor" to "#FFFFFF")))))
            database.reference.child("achievementCommon/ride$index").setValue(mapOf("title" to "Ride", "type" to "rideCount", "visibility" to "visible"))
            database.reference.child("achievementDefinition/$ride/ride$index").setValue(mapOf("imageName" to "ride", "achievementDisplaySection" to park))
        }
        // A third achievement, ride2, is set on castle in mk's section, so the first resort should
        // draw two cards and the second resort one.
        database.reference.child("achievementCommon/ride2").setValue(mapOf("title" to "Ride", "type" to "rideCount", "visibility" to "visible"))
        database.reference.child("achievementDefinition/castle/ride2").setValue(mapOf("imageName" to "ride", "achievementDisplaySection" to "mk"))

        // setup() takes the activity through create, start and resume before the test reads its
        // views.
        val case = Robolectric.buildActivity(AchievementCaseActivity::class.java).setup().get()
        val tabs = case.findViewById<TabLayout>(R.id.tabLayout)
        // The tabs only appear once the data has loaded, so the count assertions below must wait
        // for this.
        idleUntil { tabs.tabCount > 0 }

        assertEquals(2, tabs.tabCount)
        assertEquals(View.VISIBLE, tabs.visibility)
        // Each resort's page draws its own cards: the first resort's two, the second resort's one.
        fun drawn() = case.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AchievementCaseResortFragment>().associate { it.resortItem?.data?.locationId to cards(it.requireView()).size }
        // The test polls until both pages show their counts, then asserts again, so a timeout
        // fails with the actual map rather than hanging.
        idleUntil { drawn() == mapOf("wdw" to 2, "dlr" to 1) }
        assertEquals(mapOf("wdw" to 2, "dlr" to 1), drawn())
    }

    /** The cards the case's sections draw. */
    private fun cards(view: View): List<View> = when {
        // Cards are the direct children of the view with id list2, and the search stops there. Any
        // other ViewGroup is searched recursively, and any other view yields nothing.
        view.id == R.id.list2 -> (view as ViewGroup).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        view is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The ride's pin the test awards to the guest the process start signed in shows in the case; a tap on
     * its card opens its detail, which offers the park apps, and the one chosen, not installed, opens at its store page.
     */
    @Test
    fun aTappedPinsParkAppOpensAtItsStorePage() {
        val database = FirebaseDatabase.getInstance()
        database.reference.child("location").setValue(mapOf("wdw" to mapOf("type" to "Resort", "name" to "World Resort"),
            "mk" to mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "wdw"),
            "castle" to mapOf("type" to "Attraction", "name" to "Castle", "parent" to "mk")))
        database.reference.child("trophyCase/wdw").setValue(mapOf("index" to 0, "titleKey" to "wdw",
            "sections" to mapOf("mk" to mapOf("index" to 0, "header" to mapOf("textColor" to "#FFFFFF")))))
        database.reference.child("achievementCommon/pin").setValue(mapOf("title" to "Pin", "type" to "rideCount", "visibility" to "visible"))
        database.reference.child("achievementDefinition/castle/pin").setValue(mapOf("imageName" to "pin", "achievementDisplaySection" to "mk", "merchPin" to mapOf("postEarn" to
            mapOf("pinNameKey" to "pin", "pointsOfSale" to mapOf("shop" to mapOf("order" to 1, "galleryImage" to "shop", "locationId" to "mk"))))))
        // The pin is awarded to play-anonymous-guest, the session the process start signs in,
        // under the castle location.
        database.reference.child("achievementAwarded/play-anonymous-guest/castle/pin").setValue(mapOf("type" to "issued"))

        val case = Robolectric.buildActivity(AchievementCaseActivity::class.java).setup().get()
        val root = case.findViewById<ViewGroup>(R.id.fragmentContainer)
        idleUntil { cards(root).size == 1 }
        // The card's data binding is an IconButtonBindingBase, and clicking its icon view opens
        // the detail.
        DataBindingUtil.getBinding<IconButtonBindingBase>(cards(root)[0])!!.iconView.performClick()
        idleUntil { case.findViewById<View>(R.id.findOnMap)?.visibility == View.VISIBLE }
        case.findViewById<View>(R.id.findOnMap).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The store choice is a DialogFragment tagged storeChooser. Clicking its container view
        // picks the park app, and the expected result is a market URI.
        val chooser = case.supportFragmentManager.findFragmentByTag("storeChooser") as DialogFragment
        chooser.requireDialog().findViewById<View>(R.id.container).performClick()

        assertEquals("market://details?id=com.evtetec.wdpro.dlr", shadowOf(case).nextStartedActivity.dataString)
    }
}

/** Runs the main looper until done, for the screens that load on other threads (at most ten seconds). */
internal fun idleUntil(done: () -> Boolean) {
    // The loop checks done first, so a condition that already holds returns at once. On timeout
    // the function returns silently and the caller's assertion reports the failure.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // The sleep gives the loading threads time to post their results, and idle() then runs
        // whatever they posted to the main looper.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
