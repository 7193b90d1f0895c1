/*
 * Turns a JS message into a checked asset request. parse copies the message's requestId and
 * command into its JSON payload and deserializes that with Gson. It then keeps only asset IDs made
 * of ASCII letters and digits. A failure, or a list with no valid ID left, gives null, and each
 * problem goes to ErrorReporter instead of being thrown.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import app.result.ErrorReporter
import parsing.JsMessageParser
import com.google.gson.Gson
import com.google.gson.JsonObject

data class GameAssetsPayload(
        override val requestId: String,
        override val command: String,
        val assetIds: List<String>) : BasePayload {
    companion object {
        /**
         * Anchored at both ends, so "ab12" passes while "ab-12" or "ab 12" fails.
         */
        private val onlyCharsAndNumbersRegex = "^[a-zA-Z0-9]+\$".toRegex()

        fun parse(jsMessage: JsMessage, gson: Gson): GameAssetsPayload? {
            var assetsPayload: GameAssetsPayload? = null
            try {
                // When a payload is present, the fields are written into the message's own
                // JsonObject, so they stay on it afterwards.
                val payloadJson = jsMessage.payload ?: JsonObject()
                payloadJson.addProperty("requestId", jsMessage.requestId)
                payloadJson.addProperty("command", jsMessage.command)

                // A Gson failure is reported under the parser's tag and gives null, which skips
                // the ID checks so that null is returned.
                val parsedPayload = try {
                    gson.fromJson(payloadJson, GameAssetsPayload::class.java)
                } catch (e: Exception) {
                    ErrorReporter.reportWithTag(JsMessageParser::class.java,
                            "Error parsing payload for: " + GameAssetsPayload::class.java.simpleName, e)
                    null
                }

                // For example, ["a1", "b-2"] reports "b-2" and keeps ["a1"].
                parsedPayload?.let { payload ->
                    val validAssetIds = mutableListOf<String>()
                    payload.assetIds.forEach {
                        val assetId = it
                        val isAssetIdValid = assetId.matches(onlyCharsAndNumbersRegex)
                        if(!isAssetIdValid) {
                            ErrorReporter.reportWithTag(GameAssetsPayload::class.java,
                                    "Invalid asset ID provided, assetId: $assetId")
                        }

                        if(isAssetIdValid) {
                            validAssetIds.add(it)
                        }
                    }

                    // A list with no valid ID leaves the result null rather than giving an empty
                    // request.
                    if(validAssetIds.isNotEmpty()) {
                        assetsPayload = payload.copy(assetIds = validAssetIds)
                    }
                }
            } catch(e: Exception) {
                // Catches errors that happen outside the Gson call, for instance in the ID loop.
                ErrorReporter.reportWithTag(GameAssetsPayload::class.java, "Error parsing payload: $e")
            }

            return assetsPayload
        }
    }
}
