package com.evtetec.play.ui.achievement

import android.content.Intent
import android.widget.TextView
import com.evtetec.play.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AchievementRevealActivityTest {

    @Test
    fun theNotificationsAchievementIsRevealedAndATapCloses() {
        // The extras the achievement-earned local notification puts on its tap intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), AchievementRevealActivity::class.java)
            .putExtra("id", "a1").putExtra("locationId", "l1").putExtra("title", "Ride Master")
            .putExtra("park", "Magic Park").putExtra("alertTitle", "New achievement earned")
            .putExtra("isFrom", "Local Notification")
        val reveal = Robolectric.buildActivity(AchievementRevealActivity::class.java, intent).setup().get()

        assertEquals("New achievement earned", reveal.findViewById<TextView>(R.id.revealAlert).text.toString())
        assertEquals("Ride Master", reveal.findViewById<TextView>(R.id.revealTitle).text.toString())
        assertEquals("Magic Park", reveal.findViewById<TextView>(R.id.revealPark).text.toString())
        reveal.findViewById<android.view.View>(R.id.revealRoot).performClick()
        assertTrue(reveal.isFinishing)
    }
}
