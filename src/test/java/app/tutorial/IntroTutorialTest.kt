package app.tutorial

import android.os.Looper
import android.view.View
import com.evtetec.play.R
import com.evtetec.play.gameboard.GameBoardActivity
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

    private val database = FirebaseDatabase.getInstance()

    @After
    fun tearDown() {
        database.reference.child("tutorial").removeValue()
    }

    private fun flipBoard(): GameBoardActivity {
        val intent = GameBoardActivity.createIntent(RuntimeEnvironment.getApplication(), "room")
        val board = Robolectric.buildActivity(GameBoardActivity::class.java, intent).setup().get()
        board.findViewById<View>(R.id.gameboard).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return board
    }

    /** Job 5: the first flip of the board opens the intro tutorial, the next ones don't; its pages come in page order. */
    @Test
    fun boardOpensTheTutorialOnceAndItsPagesComeInOrder() {
        database.reference.child("tutorial/b").setValue(mapOf("index" to 1, "titleKey" to "tutorialPlay", "image" to "play"))
        database.reference.child("tutorial/a").setValue(mapOf("index" to 0, "titleKey" to "tutorialWelcome", "image" to "welcome"))

        val opened = shadowOf(flipBoard()).nextStartedActivity
        val app = RuntimeEnvironment.getApplication()
        assertEquals(TutorialActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        assertNull(shadowOf(flipBoard()).nextStartedActivity)

        var titles: List<String>? = null
        TutorialRepository(database).loadPages { pages -> titles = pages.map { it.titleKey } }
        assertEquals(listOf("tutorialWelcome", "tutorialPlay"), titles)
    }
}
