package app.notification2

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.notification.NotificationQueue
import app.notification.PLAY_NOTIFICATION_PARK_TIP
import app.notification.PlayNotification
import com.evtetec.play.api.database.game.model.Game
import com.google.firebase.FirebaseApp
import notificationlist.NotificationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    /** A screen on the notification base, its game banners off until it turns them on. */
    class Screen : NotificationActivity(true, false) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(View(this))
        }

        override fun onItemClick(notification: PlayNotification?) {}

        fun turnOnGameBanners() {
            setGameNotificationsEnabled(true)
            processPendingNotifications()
        }
    }

    /** The queue is a process-wide object, which the test runner keeps from an earlier test's process. */
    @Before
    fun setUp() = NotificationQueue.notifications.clear()

    @After
    fun tearDown() = FirebaseApp.clearInstancesForTest()

    private fun list(screen: Screen): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        return screen.findViewById(R.id.recycler)
    }

    /** A finger drawn across the row, left to right. */
    private fun swipe(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, time: Long) =
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f, 0)
        for (step in 1..10) {
            touch(MotionEvent.ACTION_MOVE, 10f + step * list.width / 10f, step * 10L)
        }
        touch(MotionEvent.ACTION_UP, list.width.toFloat(), 110)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun aQueuedBannerShowsOverTheScreenAndASwipeRemovesIt() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        NotificationQueue.add(PlayNotification(guid = "tip1", title = "Park tip", message = "Drink water", type = PLAY_NOTIFICATION_PARK_TIP))

        val list = list(screen)
        assertEquals(View.VISIBLE, list.visibility)
        val row = list.findViewHolderForAdapterPosition(0) as NotificationAdapter.ViewHolder
        assertEquals("Drink water", row.binding.title.text.toString())

        swipe(list, row.itemView)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.GONE, list.visibility)
        assertTrue(NotificationQueue.notifications.isEmpty())
    }

    @Test
    fun aNearbyGameBannerWaitsForGameBannersAndShowsOnce() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val game = Game(key = "g1", title = "Space Hunt", gameAccessible = true, playEnabled = true, locationId = "l1")
        val nearby = PlayNotification(guid = "near1", message = "Space Hunt is nearby", type = 1, data = game)
        NotificationQueue.add(nearby)
        assertEquals(0, list(screen).adapter!!.itemCount)

        screen.turnOnGameBanners()
        assertEquals(1, list(screen).adapter!!.itemCount)
        // Muted once shown: a screen started later leaves it out and drops it from the queue.
        val later = Robolectric.buildActivity(Screen::class.java).setup().get()
        later.turnOnGameBanners()
        assertEquals(0, list(later).adapter!!.itemCount)
        assertTrue(NotificationQueue.notifications.isEmpty())
    }
}
