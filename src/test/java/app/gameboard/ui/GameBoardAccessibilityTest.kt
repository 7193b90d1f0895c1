package app.gameboard.ui

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.R
import com.evtetec.play.api.database.gameboard.model.GameBoard
import com.evtetec.play.api.database.gameboard.model.GameBoardMarkerItem
import com.evtetec.play.api.database.gameboard.model.Marker
import com.evtetec.play.gameboard.GameBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameBoardAccessibilityTest {

    /** Job 4: the board's custom action lists its game markers; picking one closes the list. */
    @Test
    fun gameMarkerListOpensFromTheBoardAndAPickDismissesIt() {
        val intent = GameBoardActivity.createIntent(RuntimeEnvironment.getApplication(), "room")
        val activity = Robolectric.buildActivity(GameBoardActivity::class.java, intent).setup().get()
        activity.onGameBoardLoaded(GameBoard(listOf(
            GameBoardMarkerItem(10, 10, Marker("Space Race", "g1", "tomorrowland", Marker.TYPE_GAME)),
            GameBoardMarkerItem(20, 10, Marker("Pirate Quiz", "t1", "adventureland", Marker.TYPE_TRIVIA)),
            GameBoardMarkerItem(30, 10, Marker("Star Hunt", "g2", "adventureland", Marker.TYPE_GAME)))))
        val board = activity.findViewById<View>(R.id.gameboard)

        assertTrue(board.performAccessibilityAction(R.id.game_marker_descriptions, null))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager
            .findFragmentByTag(GameBoardBaseActivity.ACCESSIBILITY_DIALOG) as MarkerAccessibilityDialogFragment
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.list)
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        list.measure(exactly, exactly); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as android.widget.TextView
        assertEquals("Space Race", first.text.toString())

        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(GameBoardBaseActivity.ACCESSIBILITY_DIALOG))
    }
}
