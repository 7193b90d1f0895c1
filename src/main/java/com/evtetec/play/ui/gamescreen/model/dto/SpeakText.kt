/*
 * Decodes a JSON object holding text into SpeakText with Gson, and any parsing exception gives
 * null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.Gson
import com.google.gson.JsonObject

data class SpeakText(val text: String) {
    companion object {
        @JvmStatic
        fun parse(json: JsonObject?): SpeakText? = try {
            // A null json becomes the string "null", which Gson decodes to null without throwing.
            Gson().fromJson(json.toString(), SpeakText::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
