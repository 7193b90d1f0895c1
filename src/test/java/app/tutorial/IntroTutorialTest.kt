/*
 * Tests the game board's first and later flips and the TutorialActivity they open. Tutorial pages
 * and localized texts are written to Firebase, and the page image and Lottie animation are written
 * as a bundle under the app's external files. flipBoard taps the board and runs the main looper
 * for a simulated second before the caller reads which activity was started. The test checks that
 * only the first flip opens the tutorial, that texts show in page-index order, and that the
 * welcome page's animation is loaded and sized from its image.
 */
package app.tutorial

import app.gameboard.ui.openBoard
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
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
import java.io.File
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class IntroTutorialTest {

    /**
     * Each test deletes the FirebaseApp so that no app instance carries over to the next test.
     */
    @After
    fun tearDown() = FirebaseApp.getInstance().delete()

    /** The board the launcher opens, flipped away by a tap. */
    private fun flipBoard(): GameBoardActivity {
        val board = openBoard()
        board.findViewById<View>(R.id.gameboard).performClick()
        // One simulated second lets the flip finish before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return board
    }

    /**
     * The first flip of the board opens the intro tutorial, the next ones don't; its pages show their texts in page
     * order, and a page's animation is placed over its image and loaded, both from a downloaded bundle.
     */
    @Test
    fun boardOpensTheTutorialOnceAndItsPagesShowTheirTextsAndAnimations() {
        // The file names under resources and animations match the page's "image" value and the
        // animation's "name".
        val bundle = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bundles/intro/tutorial")
        File(bundle, "resources").mkdirs()
        File(bundle, "resources/welcome.png").writeBytes(Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEklEQVR4nGP4z8CAFWEXHbQSACj/P8Fu7N9hAAAAAElFTkSuQmCC"))
        File(bundle, "animations").mkdirs()
        // This is a minimal Lottie document (frame rate, in and out frames, size, and no layers)
        // that is still enough to load as a composition.
        File(bundle, "animations/sparkle.json").writeText("""{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":10,"h":10,"layers":[]}""")
        val database = FirebaseDatabase.getInstance()
        // The index-1 page is written before the index-0 page, so the order shown has to come from
        // each page's index.
        database.reference.child("tutorial/b").setValue(mapOf("index" to 1, "titleKey" to "tutorialPlay",
            "subtitleKey" to "tutorialPlayText", "image" to "play"))
        // The animation sits at fractions of the image, x 0.25 and y 0.5, and takes half the
        // image's width and height, which the last assertion checks.
        database.reference.child("tutorial/a").setValue(mapOf("index" to 0, "titleKey" to "tutorialWelcome",
            "subtitleKey" to "tutorialWelcomeText", "image" to "welcome", "animations" to mapOf("sparkle" to mapOf("name" to "sparkle",
                "coordinates" to mapOf("x" to 0.25, "y" to 0.5), "size" to mapOf("width" to 0.5, "height" to 0.5)))))
        // The pages' titleKey and subtitleKey values are looked up under en-US.
        database.reference.child("localization/en-US").setValue(mapOf("tutorialWelcome" to "Welcome",
            "tutorialWelcomeText" to "Find the park's games", "tutorialPlay" to "Play", "tutorialPlayText" to "Tap a game to play"))

        // The intent is resolved through the package manager, so the check holds whether or not it
        // names its component.
        val opened = shadowOf(flipBoard()).nextStartedActivity
        val app = RuntimeEnvironment.getApplication()
        assertEquals(TutorialActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        // A second flip starts no activity.
        assertNull(shadowOf(flipBoard()).nextStartedActivity)

        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, opened).setup().get()
        // Collects the texts of each page's top-level TextViews, with the pages ordered by their
        // index.
        fun texts() = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialPageFragment>()
            .sortedBy { it.tutorialPage!!.index }
            .map { page -> (page.view as ViewGroup).let { v -> (0 until v.childCount).mapNotNull { (v.getChildAt(it) as? TextView)?.text?.toString() } } }
        // Texts arrive asynchronously, so the test waits for all four (two per page) to be
        // non-empty.
        idleUntil { texts().flatten().count { it.isNotEmpty() } == 4 }
        // Sets are used because the order of title and subtitle within a page is not asserted.
        assertEquals(listOf(setOf("Welcome", "Find the park's games"), setOf("Play", "Tap a game to play")), texts().map { it.toSet() })

        val welcome = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialPageFragment>().single { it.tutorialPage!!.index == 0 }
        val image = welcome.requireView().findViewById<ImageView>(R.id.chestIcon)
        val animation = welcome.requireView().findViewById<LottieAnimationView>(R.id.chestAnimation)
        // The composition loads asynchronously, so the test waits for it before checking.
        idleUntil { animation.composition != null }
        assertEquals("sparkle", animation.tag)
        // Width 0.5 of the image's intrinsic width: an image 200 px wide gives an animation 100 px
        // wide.
        assertEquals(image.drawable.intrinsicWidth / 2, animation.layoutParams.width)
    }
}
