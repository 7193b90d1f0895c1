/*
 * Shows a story page from a local content bundle in a WebView and reports analytics for it.
 * `onCreate` reads `content/<bundle_id>/index.html` into a string and loads it against the
 * bundle's base URL. The activity registers itself with the page as "Android", so the page can
 * call `onCloseClicked`, which logs an exit event and closes the screen. `onStart` logs the screen
 * state each time the activity becomes visible, but only when every game and location extra is
 * present.
 */
package com.evtetec.play.ui.content

import app.download.AnalyticsUtils
import app.notification2.BaseActivity
import com.evtetec.play.ui.R
import com.evtetec.play.ui.di.PlayUiComponentProvider
import com.evtetec.play.ui.util.AssetUtil
import device.isApplicationEnabled
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.io.IOException
import java.io.InputStream
import app.util2.LocationLookup

class ContentScreenActivity : BaseActivity() {

    private val bundleId by lazy { intent.getStringExtra("bundle_id") }
    private val baseUrl: String? by lazy {
        bundleId?.let { bundleId ->
            AssetUtil.getContentBaseUrl(
                this,
                bundleId,
                false
            )
        }
    }
    /**
     * This reads the same "game_type" extra as `gameType`, so the two always hold the same value.
     */
    private val locationKey: String? by lazy { intent.getStringExtra("game_type") }
    private val gameName: String? by lazy { intent.getStringExtra("game_name") }
    private val gameId: String? by lazy { intent.getStringExtra("game_id") }
    private val gameType: String? by lazy { intent.getStringExtra("game_type") }

    /**
     * The page calls this from JavaScript, and the WebView runs such calls on its own thread, not
     * the UI thread. The exit event is sent only when the name and id are both present, but the
     * activity closes either way.
     */
    @JavascriptInterface
    fun onCloseClicked() {
        // These local copies of the lazy values let the null checks smart-cast them.
        val gameName = gameName
        val gameId = gameId

        if (gameName != null && gameId != null) {
            getAnalytics().trackAction(
                "Exit",
                hashMapOf(
                    Pair("link.category", "Story"),
                    Pair("game.name", gameName),
                    Pair("game.id", gameId)
                )
            )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this.application as PlayUiComponentProvider).component.inject(this)

        // A disabled application closes before any layout is set or content is loaded.
        if (!applicationContext.isApplicationEnabled()) {
            finish()
            return
        }

        setContentView(R.layout.content_screen_activity)
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        // The registration must happen before the page loads, so the page's scripts can see the
        // "Android" object when they run.
        findViewById<WebView>(R.id.webview).addJavascriptInterface(this, "Android")
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true

        // A missing bundle id, a missing index file or an IOException all leave the WebView blank
        // without an error.
        if (bundleId != null) {
            var data: String? = null
            try {
                val storyFileUri: Uri? = AssetUtil.buildUri(
                    this, this.assets,
                    "content/$bundleId",
                    "index", extension = ".html"
                )
                if (storyFileUri != null) {
                    val storyFileStreamExt: InputStream = AssetUtil.openUriStream(
                        this.resources,
                        storyFileUri.toString()
                    )
                    data = storyFileStreamExt.bufferedReader().use { it.readText() }
                }
            } catch (e: IOException) {
                data = null
            }

            if (data != null) {
                // The base URL lets relative links in the HTML resolve against the bundle's
                // content folder.
                findViewById<WebView>(R.id.webview).loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val gameName = gameName
        val gameId = gameId
        val gameType = gameType
        val locationKey = locationKey

        // If any extra is missing, or the location key matches no location, no state is tracked.
        if (gameName != null && gameId != null && gameType != null && locationKey != null) {
            LocationLookup.findLocation(locationKey)?.let { location ->
                val park = LocationLookup.getPark(location)
                val land = LocationLookup.getLand(location)
                // A missing land or park abbreviation is sent as an empty string, not left out.
                getAnalytics().trackStateWithContext(
                    "content/game/story",
                    hashMapOf(
                        Pair("game.name", gameName),
                        Pair("game.id", gameId),
                        Pair("game.type", gameType),
                        Pair("attraction.name", location.name),
                        Pair("land.name", AnalyticsUtils.getParkAbbreviation(land?.id) ?: ""),
                        Pair("park.name", AnalyticsUtils.getResortCode(park?.id) ?: ""),
                    )
                )
            }
        }
    }
}
