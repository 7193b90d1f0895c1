/*
 * Incoming message with a request id (JSON key reqId), a command, a type and an optional JSON
 * payload.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class JsMessage(
    @SerializedName("reqId")
    override val requestId: String,
    override val command: String,
    override val type: String,
    override val payload: JsonObject?
) : PlayApiMessage() {

    /**
     * Yields null when the payload, its event_type key or that value is null.
     */
    fun getEventType(): String? = payload?.get("event_type")?.takeUnless { it.isJsonNull }?.asString
}
