/*
 * Wraps optional image data built from a JSON object through Gson; parse reports any failure under
 * this class's tag and returns null instead of throwing.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import app.result.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

data class PhotoPayload(
    val imageData: String? = null
){
    companion object {
        @JvmStatic
        fun parse(payload: JsonObject?): PhotoPayload? {
            return try {
                // A null payload is turned into the text null before Gson reads it.
                GsonInstrumentation.fromJson(Gson(), payload.toString(), PhotoPayload::class.java)
            } catch (e: Exception) {
                ErrorReporter.instance.reportWithTag(
                    PhotoPayload::class.java,
                    "Unable to parse PhotoPayload"
                )
                null
            }
        }
    }
}
