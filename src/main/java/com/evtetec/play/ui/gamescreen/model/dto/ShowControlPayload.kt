/*
 * Builds a show-control request from a JsMessage by reusing its JSON payload, writing the
 * message's request id and command into it and deserializing with the given Gson; failures are
 * reported and yield null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import app.result.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import metrics.InstrumentationMarker

internal data class ShowControlPayload(
    override val requestId: String,
    override val command: String,
    @SerializedName("effectName")
    val experienceName: String,
    val timeout: Int,
    val payload: Int? = null
) : BasePayload {

    companion object {
        /**
         * Deserializes json message into the expected payload structure.
         */
        @JvmStatic
        fun parse(jsMessage: JsMessage, gson: Gson): ShowControlPayload? {
            // A nested "payload" object is dropped before deserializing
            if (jsMessage.payload?.get("payload")?.isJsonObject == true) {
                // The payload field is an Int?, so an object here could not be read into it.
                jsMessage.payload?.remove("payload")
            }

            // When present, this is the message's own object, so the additions below change
            // jsMessage.payload in place.
            val jsonObject = jsMessage.payload ?: JsonObject()
            // addProperty replaces any requestId or command already in the payload.
            jsonObject.addProperty("requestId", jsMessage.requestId)
            jsonObject.addProperty("command", jsMessage.command)

            return try {
                GsonInstrumentation.fromJson(gson, jsonObject, ShowControlPayload::class.java)
            } catch (e: Exception) {
                ErrorReporter.instance.reportWithTag(
                    InstrumentationMarker::class.java,
                    "Error parsing payload for: ${ShowControlPayload::class.java.simpleName}",
                    e
                )
                null
            }
        }
    }
}
