package com.evtetec.play.ui.gamescreen

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationQueue
import app.notification.PLAY_NOTIFICATION_PARK_TIP
import app.notification.PlayNotification
import com.evtetec.play.R
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameScreenActivityTest {

    @After
    fun tearDown() {
        FirebaseApp.getInstance().delete()
    }

    @Test
    fun thePageStoresItsSaveAndUnknownRequestsAreRefused() {
        // The device starts Firebase's init provider with the process; Robolectric starts no provider itself.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.evtetec.play.firebaseinitprovider")
        bindUnityService()
        val intent = Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java)
            .putExtra(GameScreenActivity.EXTRA_GAME_ID, "g7")
        val game = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup().get()
        val page = shadowOf(game.findViewById<WebView>(R.id.webView))
        val bridge = page.getJavascriptInterface("PlayApi") as PlayGameJSCommunication

        bridge.postMessage("""{"reqId":"1","command":"LOCAL_STORAGE_WRITE","type":"request","payload":{"fileName":"save","data":"level 3"}}""")
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestID":"1""""))
        bridge.postMessage("""{"reqId":"2","command":"LOCAL_STORAGE_READ","type":"request","payload":{"fileName":"save"}}""")
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""data":"level 3""""))

        bridge.postMessage("""{"reqId":"4","command":"CAMERA_CAPTURE","type":"request"}""")
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestID":"4""""))

        bridge.postMessage("""{"reqId":"5","command":"FLY","type":"request"}""")
        assertTrue(page.lastEvaluatedJavascript.contains(""""status":"error""""))

        // Job 17: a queued banner shows over the game.
        val tip = PlayNotification(guid = "tip7", message = "Drink water", type = PLAY_NOTIFICATION_PARK_TIP)
        NotificationQueue.add(tip)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, game.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        NotificationQueue.remove(tip)
    }
}
