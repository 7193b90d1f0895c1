/*
 * Decodes a JSON object into optional content and product ids with Gson, and a null input gives
 * null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.Gson
import com.google.gson.JsonObject

data class ShopModulePayload(
    val contentId: String? = null,
    val productId: String? = null
) {
    companion object {
        @JvmStatic
        fun parse(json: JsonObject?): ShopModulePayload? =
            json?.let {
                // Fields missing from the JSON stay null.
                Gson().fromJson(it.toString(), ShopModulePayload::class.java)
            }
    }
}
