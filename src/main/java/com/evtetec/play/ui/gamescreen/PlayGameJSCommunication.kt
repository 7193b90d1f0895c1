package com.evtetec.play.ui.gamescreen

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.evtetec.play.ui.gamescreen.model.dto.JsMessage
import com.evtetec.play.ui.gamescreen.model.dto.JsResponse
import com.google.gson.Gson

/**
 * The game page's bridge: the page posts its requests to "PlayApi.postMessage"; replies go back
 * under the request's id and events under their name, both through the page's PlayApi.onMessage.
 */
class PlayGameJSCommunication(private val activity: GameScreenActivity, private val webView: WebView) {

    private val gson = Gson()
    private val pending = HashMap<String, JsMessage>()

    @JavascriptInterface
    fun postMessage(json: String) {
        val message = gson.fromJson(json, JsMessage::class.java)
        activity.runOnUiThread {
            pending[message.requestId] = message
            activity.onBridgeMessage(message)
        }
    }

    fun send(requestId: String?, payload: Any?) = reply(requestId, "success", payload)

    fun reply(requestId: String?, status: String, payload: Any?) {
        val request = pending.remove(requestId) ?: return
        post(JsResponse(status, payload, request))
    }

    fun dispatch(event: String, payload: Any?) = post(JsResponse("", event, "event", payload, "success"))

    private fun post(response: JsResponse) {
        webView.evaluateJavascript("PlayApi.onMessage(${gson.toJson(response)})", null)
    }
}
