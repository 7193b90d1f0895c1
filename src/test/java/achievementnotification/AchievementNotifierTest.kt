/*
 * Robolectric tests that drive the app from the launcher's board. They write records into the
 * Firebase database, then idle the main looper until the app posts notifications. The first test
 * checks the singular and plural award notifications, the banner overlay on the game screen, the
 * isNotified flag written back, a swipe that dismisses the banner, and the reveal screen opened
 * from the notification's intent. The second test uses simulated beacons to check that a nearby
 * game is notified and that a second game soon after posts nothing. NotificationQueue is cleared
 * before each test, and the Firebase app is deleted after each one.
 */
package achievementnotification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gameboard.ui.openBoard
import app.notification.NotificationQueue
import com.evtetec.play.R
import com.evtetec.play.iBeacon
import com.evtetec.play.ui.achievement.AchievementRevealActivity
import com.evtetec.play.ui.achievement.idleUntil
import com.evtetec.play.ui.gamescreen.GameScreenActivity
import com.evtetec.play.ui.gamescreen.bindUnityService
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import notificationlist.NotificationAdapter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.altbeacon.beacon.BeaconManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AchievementNotifierTest {

    /**
     * The application context that serves every activity, broadcast and system service in these
     * tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadowed NotificationManager; posted reads its active notifications.
     */
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The banner queue is a process-wide object, which the test runner keeps from an earlier test's process. */
    @Before
    fun setUp() = NotificationQueue.notifications.clear()

    /** The process goes to the background once its screens are closed (after the lifecycle's 700 ms). */
    @After
    fun tearDown() {
        // Idling a full second outlasts that delay, so the background step runs while the Firebase
        // app is still alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Ends this test's Firebase app so the next test does not reuse it.
        FirebaseApp.getInstance().delete()
    }

    /**
     * Matches on the id alone and gives null while nothing with that id is posted, so idleUntil
     * can poll it.
     */
    private fun posted(id: Int): Notification? = notifications.activeNotifications.firstOrNull { it.id == id }?.notification

    /** A finger drawn across the row, left to right. */
    private fun swipe(list: RecyclerView, row: View) {
        // The row's vertical centre, in the list's coordinates, so every event lands on that row.
        val y = row.top + row.height / 2f
        // Every event shares this down time, which makes them one gesture.
        val start = SystemClock.uptimeMillis()
        // Each event is sent to the list itself with no meta state, so the list's own touch
        // handling sees the gesture.
        fun touch(action: Int, x: Float, time: Long) =
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f, 0)
        // Ten moves span the list's width: with a width of 1000, x goes 110, 210 … 1010 at 10 …
        // 100 ms.
        for (step in 1..10) {
            touch(MotionEvent.ACTION_MOVE, 10f + step * list.width / 10f, step * 10L)
        }
        // The lift at the right edge, 10 ms after the last move, ends the swipe.
        touch(MotionEvent.ACTION_UP, list.width.toFloat(), 110)
        // Gives the swipe's animation and the removal time to finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * From the launcher's board: two awards are notified, the second in the plural; the tap reveals
     * the award; its banner shows on a screen with the overlay, marks it notified and goes with a swipe.
     */
    @Test
    fun newAwardsAreNotifiedRevealedAndShownAsBanners() {
        val root = FirebaseDatabase.getInstance().reference
        // The singular and plural titles and bodies; the assertions below compare against these
        // texts.
        mapOf("pendingAchievementNotificationTitle" to "New achievement", "newAchievementEarnedNotificationBody" to "Open to see it",
            "pendingAchievementsNotificationTitle" to "New achievements", "newAchievementsEarnedNotificationBody" to "Open to see them")
            .forEach { (key, text) -> root.child("localization/en-US/$key").setValue(text) }
        // The location chain castle, mk, wdw; both awards sit at the castle.
        root.child("location/wdw").setValue(mapOf("type" to "Resort", "name" to "World Resort"))
        root.child("location/mk").setValue(mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "wdw"))
        root.child("location/castle").setValue(mapOf("type" to "Attraction", "name" to "Castle", "parent" to "mk"))
        // Two visible ride-count achievements; only ride1 is awarded first, so the first
        // notification is singular.
        listOf("ride1" to "Ride One", "ride2" to "Ride Two").forEach { (id, title) ->
            root.child("achievementCommon/$id").setValue(mapOf("title" to title, "type" to "rideCount", "visibility" to "visible"))
            root.child("achievementDefinition/castle/$id").setValue(mapOf("imageName" to id))
        }
        // The board must be open before the award is written, because the assertions then wait for
        // the app to react to that write.
        openBoard()

        // An issued award for the guest path is what makes the app post notification 10000.
        root.child("achievementAwarded/play-anonymous-guest/castle/ride1").setValue(mapOf("type" to "issued"))
        idleUntil { posted(10000) != null }
        // With one award the singular title is used.
        assertEquals("New achievement", shadowOf(posted(10000)).contentTitle)
        // A screen with the banner overlay, opened by its intent once the process start's watch has posted.
        bindUnityService()
        // setup runs create, start and resume, so the overlay is showing before the banner is
        // checked.
        val screen = Robolectric.buildActivity(GameScreenActivity::class.java,
            Intent(app, GameScreenActivity::class.java).putExtra(GameScreenActivity.EXTRA_GAME_ID, "g1")).setup()
        val game = screen.get()
        val banners = game.findViewById<RecyclerView>(R.id.recycler)
        // The banner list fills asynchronously, so the test waits for its single row.
        idleUntil { banners.childCount == 1 }
        assertEquals("Ride One", (banners.findViewHolderForAdapterPosition(0) as NotificationAdapter.ViewHolder).binding.title.text.toString())
        // Showing the banner writes isNotified = true under the award; the test polls the database
        // until that value reads back.
        idleUntil { root.child("achievementAwarded/play-anonymous-guest/castle/ride1/isNotified").get().result.value == true }
        // A finger drawn across the banner removes it from the screen and from the queue.
        swipe(banners, banners.getChildAt(0))
        // After the swipe the adapter is empty, the list is gone and the shared queue is empty.
        assertEquals(0, banners.adapter!!.itemCount)
        assertEquals(View.GONE, banners.visibility)
        assertTrue(NotificationQueue.notifications.isEmpty())

        // A second award while the first is still pending.
        root.child("achievementAwarded/play-anonymous-guest/castle/ride2").setValue(mapOf("type" to "issued"))
        // The same id 10000 is updated in place to the plural title rather than a second
        // notification being posted.
        idleUntil { shadowOf(posted(10000)).contentTitle == "New achievements" }
        assertEquals("Open to see them", shadowOf(posted(10000)).contentText)
        // Starts the reveal screen with the intent saved in the notification's PendingIntent, as a
        // tap would.
        val opened = Robolectric.buildActivity(AchievementRevealActivity::class.java, shadowOf(posted(10000)!!.contentIntent).savedIntent).setup()
        val reveal = opened.get()
        // The title loads asynchronously, so the test waits until it is filled.
        idleUntil { reveal.findViewById<TextView>(R.id.revealTitle).text.isNotEmpty() }
        // The reveal shows the newest award, Ride Two, under the plural alert text.
        assertEquals("Ride Two", reveal.findViewById<TextView>(R.id.revealTitle).text.toString())
        assertEquals("New achievements", reveal.findViewById<TextView>(R.id.revealAlert).text.toString())
        // Both activities are taken down in lifecycle order before tearDown idles and deletes
        // Firebase.
        opened.pause().stop().destroy()
        screen.pause().stop().destroy()
    }

    /** From the launcher's board: the game at the nearest ranged beacon is notified; a second nearby game within 30 minutes posts nothing. */
    @Test
    fun aSecondNearbyGameWithinThirtyMinutesPostsNothing() {
        val root = FirebaseDatabase.getInstance().reference
        root.child("localization/en-US/notificationNearbyGameTitle").setValue("A game is near")
        root.child("localization/en-US/notificationNearbyGameDescription").setValue("Come and play")
        root.child("location/wdw").setValue(mapOf("type" to "Resort", "name" to "World Resort"))
        root.child("location/mk").setValue(mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "wdw"))
        // The castle gets minor 3 and the tower minor 4 in the same beacon key format; each is
        // also a game tied to its own location.
        mapOf("castle" to 3, "tower" to 4).forEach { (ride, minor) ->
            root.child("location/$ride").setValue(mapOf("type" to "Attraction", "name" to ride, "parent" to "mk",
                "beacons" to mapOf("2F234454-CF6D-4A0F-ADF2-F4911BA9FFA6:1:$minor" to "location")))
            root.child("game/$ride").setValue(mapOf("title" to ride, "locations" to mapOf(ride to ride)))
        }
        // The beacon watch is expected to run once the board is open.
        openBoard()

        // The simulator reports one beacon from iBeacon(3); 3 is the minor in the castle's key
        // above.
        BeaconManager.setBeaconSimulator { listOf(iBeacon(3)) }
        // Each poll idles a second so ranging cycles can run before posted(20000) is checked
        // again.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); posted(20000) != null }
        assertEquals("A game is near", shadowOf(posted(20000)).contentTitle)
        // The notification's saved intent carries the nearest game's id in the GAME extra.
        assertEquals("castle", shadowOf(posted(20000)!!.contentIntent).savedIntent.getStringExtra("GAME"))
        // The simulator now reports the tower's minor instead.
        BeaconManager.setBeaconSimulator { listOf(iBeacon(4)) }
        // Five seconds is far inside the 30-minute window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The notification still points at the castle, so the tower posted nothing.
        assertEquals("castle", shadowOf(posted(20000)!!.contentIntent).savedIntent.getStringExtra("GAME"))
        // Clears the simulator so later tests range no beacons.
        BeaconManager.setBeaconSimulator(null)
    }
}
