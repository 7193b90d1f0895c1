package com.evtetec.play.ui.content

import android.content.Intent
import android.webkit.WebView
import com.evtetec.play.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentScreenActivityTest {

    @Test
    fun theBundlesStoryPageLoadsAndCloseFinishes() {
        val app = RuntimeEnvironment.getApplication()
        // A downloaded content bundle, unpacked in the app's bundles folder.
        val index = File(app.getExternalFilesDir(null), "bundles/b1/content/story1/index.html")
        index.parentFile!!.mkdirs()
        index.writeText("<html><body>Once upon a ride</body></html>")
        val intent = Intent(app, ContentScreenActivity::class.java)
            .putExtra("bundle_id", "story1").putExtra("game_name", "Tale").putExtra("game_id", "g1")
        val screen = Robolectric.buildActivity(ContentScreenActivity::class.java, intent).setup().get()

        val page = shadowOf(screen.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertEquals("<html><body>Once upon a ride</body></html>", page.data)
        assertEquals("file://${index.parent}/", page.baseUrl)
        screen.onCloseClicked()
        assertTrue(screen.isFinishing)
    }
}
