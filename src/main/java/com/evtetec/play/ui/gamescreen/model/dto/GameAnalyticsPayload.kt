/*
 * Base class for game analytics events, with a generic Gson parser that turns a JSON payload into
 * any subclass. Each subclass names the JSON key that supplies eventType, and data and
 * serializedData have private setters.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import app.result.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

abstract class GameAnalyticsPayload {
    abstract val eventType: String?
    var data : Map<String, Any>? = null
        private set
    var serializedData: List<String>? = null
        private set

    companion object {
        @JvmStatic
        fun <T> parse(payload: JsonObject?, clazz: Class<T>, gson: Gson) : T? {
            var parsedPayload: T? = null
            try {
                parsedPayload = gson.fromJson(payload, clazz)
            } catch (e: JsonParseException) {
                ErrorReporter.reportError(GameAnalyticsPayload::class.java.simpleName, "Error parsing analytics event payload ", null)
            }
            return parsedPayload
        }
    }

}
