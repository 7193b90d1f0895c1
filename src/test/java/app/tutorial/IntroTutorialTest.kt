package app.tutorial

import app.gameboard.ui.openBoard
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtetec.play.R
import com.evtetec.play.gameboard.GameBoardActivity
import com.evtetec.play.ui.achievement.idleUntil
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tutorialscreen.TutorialActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntroTutorialTest {

    @After
    fun tearDown() = FirebaseApp.getInstance().delete()

    /** The board the launcher opens, flipped away by a tap. */
    private fun flipBoard(): GameBoardActivity {
        val board = openBoard()
        board.findViewById<View>(R.id.gameboard).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return board
    }

    /** Job 5: the first flip of the board opens the intro tutorial, the next ones don't; its pages show their texts in page order. */
    @Test
    fun boardOpensTheTutorialOnceAndItsPagesShowTheirTexts() {
        val database = FirebaseDatabase.getInstance()
        database.reference.child("tutorial/b").setValue(mapOf("index" to 1, "titleKey" to "tutorialPlay",
            "subtitleKey" to "tutorialPlayText", "image" to "play"))
        database.reference.child("tutorial/a").setValue(mapOf("index" to 0, "titleKey" to "tutorialWelcome",
            "subtitleKey" to "tutorialWelcomeText", "image" to "welcome"))
        database.reference.child("localization/en-US").setValue(mapOf("tutorialWelcome" to "Welcome",
            "tutorialWelcomeText" to "Find the park's games", "tutorialPlay" to "Play", "tutorialPlayText" to "Tap a game to play"))

        val opened = shadowOf(flipBoard()).nextStartedActivity
        val app = RuntimeEnvironment.getApplication()
        assertEquals(TutorialActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        assertNull(shadowOf(flipBoard()).nextStartedActivity)

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, opened).setup().get()
        fun texts() = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialPageFragment>()
            .sortedBy { it.tutorialPage!!.index }
            .map { page -> (page.view as ViewGroup).let { v -> (0 until v.childCount).mapNotNull { (v.getChildAt(it) as? TextView)?.text?.toString() } } }
        idleUntil { texts().flatten().count { it.isNotEmpty() } == 4 }
        assertEquals(listOf(setOf("Welcome", "Find the park's games"), setOf("Play", "Tap a game to play")), texts().map { it.toSet() })
    }
}
