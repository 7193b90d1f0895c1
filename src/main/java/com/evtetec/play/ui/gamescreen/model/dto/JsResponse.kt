/*
 * Outgoing reply with a request id, command, type, payload and status; the first two use the JSON
 * keys requestID and requestType.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.annotations.SerializedName

data class JsResponse(
    @SerializedName("requestID")
    override val requestId: String,

    @SerializedName("requestType")
    override val command: String,

    override val type: String,

    override var payload: Any? = null,

    var status: String
) : PlayApiMessage() {

    /**
     * Copies id, command and type from the message being answered, so a reply needs only a status
     * and a payload.
     */
    constructor(
        status: String,
        payload: Any? = null,
        playApiMessage: PlayApiMessage
    ) : this(
        playApiMessage.requestId,
        playApiMessage.command,
        playApiMessage.type,
        payload,
        status
    )
}
