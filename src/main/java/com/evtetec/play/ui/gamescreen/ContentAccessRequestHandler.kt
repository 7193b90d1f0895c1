/*
 * Callback that answers a content-access request by sending the pack id and the result under the
 * payload's request id; a null result throws NullPointerException.
 */
package com.evtetec.play.ui.gamescreen

import bridge.ContentAccessMessage
import com.evtetec.play.ui.gamescreen.model.dto.GameContentAccessPayload

internal class ContentAccessRequestHandler(
    private val activity: GameScreenActivity,
    private val payload: GameContentAccessPayload,
    private val packId: String
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        activity.playGameJSCommunication
            .send(payload.requestId,
                ContentAccessMessage(packId, result!!, activity.playGameJSCommunication))
    }
}
