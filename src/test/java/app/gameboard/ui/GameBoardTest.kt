/*
 * Robolectric tests of the game board the launcher opens, with openBoard shared by other test
 * files. setUp writes one park layout (three items and three markers), the marker records and a
 * location tree, and tearDown deletes the Firebase app. The tests check the drawn views, the
 * accessibility lists through listedBy, marker taps in the panel, and the log written for an asset
 * no bundle folder holds. Each test opens the board only after setUp's writes.
 */
package app.gameboard.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.R
import com.evtetec.play.gameboard.GameBoardActivity
import com.evtetec.play.launch.LaunchActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The board the launcher opens. */
internal fun openBoard(): GameBoardActivity {
    // setup runs the launcher's lifecycle with the launcher intent so it starts the board.
    val launcher = Robolectric.buildActivity(LaunchActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
    // The board is built from the very intent the launcher started, so it gets the launcher's
    // extras.
    return Robolectric.buildActivity(GameBoardActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class GameBoardTest {

    /**
     * Writes the data the board reads when it opens.
     */
    @Before
    fun setUp() {
        // The launcher's park, "room": a background, an image and an animation; a game, a trivia and a ride count marker.
        FirebaseDatabase.getInstance().reference.child("gameboard/room").setValue(mapOf("centerX" to 500, "centerY" to 400,
            "items" to mapOf(
                "castle" to mapOf("width" to "120", "height" to "160", "x" to "400", "y" to "300", "imageName" to "castle", "type" to "image"),
                "fireworks" to mapOf("width" to "200", "height" to "200", "x" to "380", "y" to "100", "animationId" to "fireworks", "type" to "ani"),
                "park" to mapOf("width" to "1000", "height" to "800", "x" to "0", "y" to "0", "imageName" to "map", "type" to "image", "isBackground" to true)),
            "markers" to mapOf("spaceland" to mapOf("x" to 100, "y" to 200, "game" to "g1"),
                "pirateland" to mapOf("x" to 600, "y" to 500), "rocketride" to mapOf("x" to 800, "y" to 100))))
        // spaceland sets no gameType, and the tap test expects its panel to read Game.
        FirebaseDatabase.getInstance().reference.child("marker").setValue(mapOf(
            "spaceland" to mapOf("title" to "Space Race", "markerImageName" to "space", "description" to "Race to the stars"),
            "pirateland" to mapOf("title" to "Pirate Quiz", "gameType" to "trivia", "description" to "Answer like a pirate"),
            "rocketride" to mapOf("title" to "Rocket Rides", "gameType" to "rideCount")))
        // The location tree: resort > park > lands > the markers' attractions.
        fun place(type: String, name: String, parent: String?) = mapOf("type" to type, "name" to name, "parent" to parent)
        // place leaves the resort's parent null; the markers' attractions hang under the two lands
        // whose names the land list shows.
        FirebaseDatabase.getInstance().reference.child("location").setValue(mapOf("resort" to place("Resort", "Resort", null),
            "room" to place("Park", "Room Park", "resort"), "future" to place("Land", "Tomorrowland", "room"),
            "cove" to place("Land", "Pirate Cove", "room"), "spaceland" to place("Attraction", "Space Race", "future"),
            "rocketride" to place("Attraction", "Rocket Rides", "future"), "pirateland" to place("Attraction", "Pirate Quiz", "cove")))
    }

    @After
    fun tearDown() = FirebaseApp.getInstance().delete()

    /** The board shows its park's items and markers; its accessibility actions list the game, the trivia and the ride count markers, and the lands of the markers by name. */
    @Test
    fun boardShowsItsParksItemsAndMarkersAndListsThemForAccessibility() {
        // Opening the board loads setUp's layout.
        val board = openBoard()
        val group = board.findViewById<ViewGroup>(R.id.gameboard)
        val views = (0 until group.childCount).map { group.getChildAt(it) }

        // Three items plus three markers make six child views.
        assertEquals(6, views.size)
        // The background is drawn first, behind the others.
        assertEquals(1000, views[0].layoutParams.width)
        // Markers are told apart from items by their MarkerOutlineProvider.
        val markers = views.filter { it.outlineProvider is MarkerOutlineProvider }
        assertEquals(setOf("Space Race", "Pirate Quiz", "Rocket Rides"), markers.map { it.contentDescription.toString() }.toSet())
        // Each list holds only the markers of its kind, found by the marker's gameType.
        assertEquals(listOf("Space Race"), listedBy(board, R.id.game_marker_descriptions))
        assertEquals(listOf("Pirate Quiz"), listedBy(board, R.id.trivia_marker_descriptions))
        assertEquals(listOf("Rocket Rides"), listedBy(board, R.id.ride_count_marker_descriptions))
        // Lands are listed by name; their order is not checked.
        assertEquals(setOf("Tomorrowland", "Pirate Cove"), listedBy(board, R.id.land_descriptions).toSet())
    }

    /** A marker tap shows that marker in the board's panel; a marker whose record is gone is told missing. No screen opens. */
    @Test
    fun markerTapShowsItsMarkerOrTellsItIsMissing() {
        val board = openBoard()
        val group = board.findViewById<ViewGroup>(R.id.gameboard)
        // Finds the single view with that description, clicks it, idles, then reads the panel's
        // title, type and description.
        fun tap(title: String): List<String> {
            (0 until group.childCount).map { group.getChildAt(it) }.single { it.contentDescription == title }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return listOf(R.id.marker_title, R.id.marker_type, R.id.marker_description).map { board.findViewById<TextView>(it).text.toString() }
        }

        // A marker without gameType shows Game as its type.
        assertEquals(listOf("Space Race", "Game", "Race to the stars"), tap("Space Race"))
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.game_board_panel).visibility)
        assertEquals(listOf("Pirate Quiz", "Trivia", "Answer like a pirate"), tap("Pirate Quiz"))
        // The record is removed after the board has loaded, so the marker view still exists.
        FirebaseDatabase.getInstance().reference.child("marker/rocketride").removeValue()
        tap("Rocket Rides")
        // Tapping it shows a dialog naming the missing marker.
        assertEquals("Rocket Rides can't be found.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // No tap in this test starts an activity.
        assertNull(shadowOf(board).nextStartedActivity)
    }

    /** The rows of the list an accessibility action the board offers opens; a pick closes it. */
    private fun listedBy(board: GameBoardActivity, action: Int): List<String> {
        // The action must be offered in the view's node info, and performing it must succeed.
        assertTrue(board.findViewById<View>(R.id.gameboard).createAccessibilityNodeInfo().actionList.any { it.id == action })
        assertTrue(board.findViewById<View>(R.id.gameboard).performAccessibilityAction(action, null))
        shadowOf(Looper.getMainLooper()).idle()
        // The action shows its list in a DialogFragment under this tag.
        val dialog = board.supportFragmentManager.findFragmentByTag(GameBoardBaseActivity.ACCESSIBILITY_DIALOG) as DialogFragment
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.list)
        // The dialog's list is never laid out here, so it is measured and laid out at 1000 by
        // 1000; otherwise it has no view holders.
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        list.measure(exactly, exactly)
        list.layout(0, 0, 1000, 1000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
        // Picking the first row must dismiss the dialog, which the null lookup below checks.
        rows.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(board.supportFragmentManager.findFragmentByTag(GameBoardBaseActivity.ACCESSIBILITY_DIALOG))
        return rows.map { it.text.toString() }
    }

    /** The board's item whose asset no downloaded bundle holds is reported; those at hand are not. */
    @Test
    fun boardReportsTheItemWhoseAssetIsMissing() {
        // Bundle resources live under external files in bundles/park1/gameboards/resources.
        val images = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bundles/park1/gameboards/resources")
        images.mkdirs()
        // Only the background and castle images exist, so only the fireworks animation is missing.
        File(images, "map.png").writeText("png")
        File(images, "castle.png").writeText("png")

        openBoard()
        // Counts the log messages that report a missing asset.
        val missing = ShadowLog.getLogsForTag("NewRelic").map { it.msg }.filter { "Missing asset" in it }
        assertEquals(1, missing.size)
        // The message names the folder and the file name of the missing animation.
        assertTrue(missing[0].contains("Missing asset from Firebase - Folder gameboards/animations - Filename fireworks.json"))
    }
}
