/*
 * Holds a zone, sequence number and date read from a JSON payload, and parses them so that any
 * failure yields null instead of an exception.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

data class HistoricalDataQueryPayload(
    val zone: String,
    val sequence: Int,
    val date: String
) {
    companion object {

        @JvmStatic
        fun parse(payload: JsonObject?, gson: Gson): HistoricalDataQueryPayload? {
            return try {
                // Turns the JsonObject back into text and parses that; a null payload becomes the
                // text "null", which Gson reads as null.
                GsonInstrumentation.fromJson(gson, payload.toString(), HistoricalDataQueryPayload::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
