/*
 * Subscription request payload built from a JsMessage. parse takes the message payload, or an
 * empty JsonObject when it is absent. It runs PayloadFiller.fill with the requestId and command
 * keys, then deserializes the object with Gson. Any exception is reported through ErrorReporter
 * and yields null, so callers must handle a null result.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.annotations.SerializedName

import app.result.ErrorReporter

import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import metrics.InstrumentationMarker

import t4.PayloadFiller

import com.google.gson.Gson
import com.google.gson.JsonObject

data class SubscriptionPayload(
    override val requestId: String,
    override val command: String,
    @SerializedName("event_type")
    val eventType: String?,
    val params: HashMap<String, Any>? = null
) : BasePayload {
    /**
     * True only when eventType equals EVENT_TYPE_SUBSCRIBE exactly; null or any other value gives
     * false.
     */
    val subscribe: Boolean
        get() = eventType == "EVENT_TYPE_SUBSCRIBE"

    companion object {
        @JvmStatic
        fun parse(jsMessage: JsMessage, gson: Gson): SubscriptionPayload? {
            val payload = jsMessage.payload ?: JsonObject()

            PayloadFiller.fill(jsMessage, payload, "requestId", "command")

            return try {
                GsonInstrumentation.fromJson(gson, payload, SubscriptionPayload::class.java)
            } catch (e: Exception) {
                ErrorReporter.reportWithTag(
                    InstrumentationMarker::class.java,
                    "Error parsing payload for: ${SubscriptionPayload::class.java.simpleName}",
                    e
                )
                null
            }
        }
    }
}
