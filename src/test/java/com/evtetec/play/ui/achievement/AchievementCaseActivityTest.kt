package com.evtetec.play.ui.achievement

import android.os.Looper
import android.view.View
import app.util2.LocationLookup
import com.evtetec.play.R
import com.evtetec.play.api.database.location.model.Location
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementCaseActivityTest {

    @After
    fun tearDown() {
        FirebaseApp.getInstance().delete()
    }

    /** Job 13: the trophy case opens with one tab per resort, for the guest without a session. */
    @Test
    fun theCaseShowsOneTabPerResort() {
        // The device starts Firebase's init provider with the process; Robolectric starts no provider itself.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.evtetec.play.firebaseinitprovider")
        val database = FirebaseDatabase.getInstance()
        LocationLookup.setLocations(listOf(
            Location("wdw", "Resort", "World Resort", null, "wdw"), Location("mk", "Park", "Kingdom Park", "wdw", "mk"),
            Location("castle", "Attraction", "Castle", "mk", "castle"), Location("dlr", "Resort", "Land Resort", null, "dlr"),
            Location("dl", "Park", "Land Park", "dlr", "dl"), Location("tower", "Attraction", "Tower", "dl", "tower")))
        listOf(Triple("wdw", "mk", "castle"), Triple("dlr", "dl", "tower")).forEachIndexed { index, (resort, park, ride) ->
            database.reference.child("trophyCase/$resort").setValue(mapOf("index" to index, "titleKey" to resort,
                "sections" to mapOf(park to mapOf("index" to 0, "header" to mapOf("textColor" to "#FFFFFF")))))
            database.reference.child("achievementCommon/ride$index").setValue(mapOf("title" to "Ride", "type" to "rideCount", "visibility" to "visible"))
            database.reference.child("achievementDefinition/$ride/ride$index").setValue(mapOf("imageName" to "ride", "achievementDisplaySection" to park))
        }

        val case = Robolectric.buildActivity(AchievementCaseActivity::class.java).setup().get()
        val tabs = case.findViewById<TabLayout>(R.id.tabLayout)
        val end = System.currentTimeMillis() + 10_000
        while (tabs.tabCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(2, tabs.tabCount)
        assertEquals(View.VISIBLE, tabs.visibility)
    }
}
