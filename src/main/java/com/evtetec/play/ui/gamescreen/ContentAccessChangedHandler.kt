/*
 * Callback that dispatches a CONTENT_ACCESS_CHANGED event carrying the request id, which may be
 * null, and the result; a null result throws NullPointerException.
 */
package com.evtetec.play.ui.gamescreen

import bridge.ContentAccessMessage

internal class ContentAccessChangedHandler(private val activity: GameScreenActivity, private val requestId: String?) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        activity.playGameJSCommunication.dispatch("CONTENT_ACCESS_CHANGED", ContentAccessMessage(
            requestId, result!!,
            activity.playGameJSCommunication))
    }
}
