/*
 * Checks that ContentScreenActivity shows a downloaded bundle's page from the app's external
 * files. The page's close call, made through the "Android" JavaScript interface, must finish the
 * screen and send an Exit analytics hit carrying the battery level.
 */
package com.evtetec.play.ui.content

import android.content.Intent
import android.os.BatteryManager
import android.webkit.WebView
import com.adobe.mobile.Analytics
import com.evtetec.play.R
import com.evtetec.play.ui.achievement.idleUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ContentScreenActivityTest {

    /**
     * The bundle's story page loads; its "close" finishes the screen. The Exit it
     * tracks, with the battery level, reaches Adobe's hit queue.
     */
    @Test
    fun theStoryPageLoadsAndItsCloseTracksExitAndFinishes() {
        val app = RuntimeEnvironment.getApplication()
        // A downloaded content bundle, unpacked in the app's bundles folder.
        val index = File(app.getExternalFilesDir(null), "bundles/b1/content/story1/index.html")
        index.parentFile!!.mkdirs()
        index.writeText("<html><body>Once upon a ride</body></html>")
        // The index sits under bundles/b1/content/story1 while the intent names only story1, so
        // the page is found by bundle_id beneath the bundles folder.
        val intent = Intent(app, ContentScreenActivity::class.java)
            .putExtra("bundle_id", "story1").putExtra("game_name", "Tale").putExtra("game_id", "g1")
        val screen = Robolectric.buildActivity(ContentScreenActivity::class.java, intent).setup().get()

        val page = shadowOf(screen.findViewById<WebView>(R.id.webview))
        assertEquals("<html><body>Once upon a ride</body></html>", page.lastLoadDataWithBaseURL.data)
        // The base URL is the page's own folder with a trailing slash, so relative links in the
        // page resolve beside index.html.
        assertEquals("file://${index.parent}/", page.lastLoadDataWithBaseURL.baseUrl)
        // Level 45 on a scale of 50 gives 45 / 50 × 100 = 90, the battery.percentage the Exit hit
        // must carry; the broadcast is sticky and sent before the close.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50))
        val queued = Analytics.getQueueSize()
        // The page's script calls close on the "Android" object.
        (page.getJavascriptInterface("Android") as ContentScreenActivity).onCloseClicked()
        assertTrue(screen.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").any { "action: Exit" in it.msg && "battery.percentage=90.0" in it.msg })
        // The hit joins the queue later, so the looper runs until the size moves away from the
        // count taken before the close.
        idleUntil { Analytics.getQueueSize() != queued }
        assertTrue(Analytics.getQueueSize() > queued)
    }
}
