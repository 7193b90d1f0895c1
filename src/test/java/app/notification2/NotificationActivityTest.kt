package app.notification2

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.notification.NotificationQueue
import app.notification.PLAY_NOTIFICATION_PARK_TIP
import app.notification.PlayNotification
import app.swipe.NotificationSwipeCallback
import com.evtetec.play.api.database.game.model.Game
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import notificationlist.NotificationAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /** The default Firebase app that the platform's init provider makes on a device. */
    @Before
    fun defaultFirebaseApp() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:0:android:0")
                .setApiKey("local").setProjectId("local").build())
        }
    }

    private fun list(screen: Screen): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        return screen.findViewById(R.id.recycler)
    }

    @Test
    fun aQueuedBannerShowsOverTheScreenAndASwipeRemovesIt() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        NotificationQueue.add(PlayNotification(guid = "tip1", title = "Park tip", message = "Drink water", type = PLAY_NOTIFICATION_PARK_TIP))

        val list = list(screen)
        assertEquals(View.VISIBLE, list.visibility)
        val row = list.findViewHolderForAdapterPosition(0) as NotificationAdapter.ViewHolder
        assertEquals("Drink water", row.binding.title.text.toString())

        NotificationSwipeCallback(list.adapter as NotificationAdapter).onSwiped(row, ItemTouchHelper.START)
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
        // Still queued, but muted: a screen started later leaves it out.
        val later = Robolectric.buildActivity(Screen::class.java).setup().get()
        later.turnOnGameBanners()
        assertEquals(0, list(later).adapter!!.itemCount)
        NotificationQueue.remove(nearby)
    }
}
