package app.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.navigation.NavigationHandler
import app.rx.transform.LocalizationManager
import base.BaseApplication
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.gameboard.GameBoardActivity
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalNotificationManagerTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val database = FirebaseDatabase.getInstance()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @After
    fun tearDown() {
        database.reference.child("localization").removeValue()
        database.reference.child("location").removeValue()
    }

    private fun manager() = LocalNotificationManager(app, app.commonsComponent.analyticsHelper,
        LocalizationManager(database), NavigationHandler(app))

    private fun awaitNotification(id: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (notifications.activeNotifications.none { it.id == id } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Job 18: a nearby game is announced with its localized texts, a tap opens its park's board, and the next alert waits 30 minutes. */
    @Test
    fun nearbyGameIsNotifiedOnceIn30Minutes() {
        database.reference.child("localization/en-US/notificationNearbyGameTitle").setValue("A game is near")
        database.reference.child("localization/en-US/notificationNearbyGameDescription").setValue("Come and play")
        database.reference.child("location/resort1").setValue(mapOf("type" to "Resort", "name" to "Resort"))
        database.reference.child("location/park1").setValue(mapOf("type" to "Park", "name" to "Park", "parent" to "resort1"))
        database.reference.child("location/ride1").setValue(mapOf("type" to "Attraction", "name" to "Ride", "parent" to "park1"))
        val manager = manager()
        assertTrue(manager.canNotifyNearbyGame())

        manager.notifyNearbyGame(Game(key = "g1", title = "Space Race", gameAccessible = true, playEnabled = true, locationId = "ride1"),
            Location(id = "ride1", type = "Attraction", name = "Ride", parent = "park1", oneSourceId = "1"))
        awaitNotification(20000)

        val posted = notifications.activeNotifications.single { it.id == 20000 }.notification
        assertEquals("A game is near", shadowOf(posted).contentTitle)
        assertEquals("Come and play", shadowOf(posted).contentText)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(GameBoardActivity::class.java.name, tap.component!!.className)
        assertEquals("park1", tap.getStringExtra("PARK"))
        assertEquals("ride1", tap.getStringExtra("GAME"))
        assertFalse(manager.canNotifyNearbyGame())
    }
}
