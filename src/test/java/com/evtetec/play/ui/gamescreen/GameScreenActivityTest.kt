package com.evtetec.play.ui.gamescreen

import android.content.Intent
import android.webkit.WebView
import com.evtetec.play.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameScreenActivityTest {

    @Test
    fun thePageStoresItsSaveUsesTheCameraAndUnknownRequestsAreRefused() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java)
            .putExtra(GameScreenActivity.EXTRA_GAME_ID, "g7")
        val game = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup().get()
        val page = shadowOf(game.findViewById<WebView>(R.id.webView))
        val bridge = page.getJavascriptInterface("PlayApi") as PlayGameJSCommunication

        bridge.postMessage("""{"reqId":"1","command":"LOCAL_STORAGE_WRITE","type":"request","payload":{"fileName":"save","data":"level 3"}}""")
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestID":"1""""))
        bridge.postMessage("""{"reqId":"2","command":"LOCAL_STORAGE_READ","type":"request","payload":{"fileName":"save"}}""")
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""data":"level 3""""))

        bridge.postMessage("""{"reqId":"3","command":"CAMERA_START","type":"request","payload":{"camera_type":1}}""")
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""payload":{"success":true}"""))
        bridge.postMessage("""{"reqId":"4","command":"CAMERA_CAPTURE","type":"request"}""")
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.contains(""""requestID":"4""""))

        bridge.postMessage("""{"reqId":"5","command":"FLY","type":"request"}""")
        assertTrue(page.lastEvaluatedJavascript.contains(""""status":"error""""))
    }
}
