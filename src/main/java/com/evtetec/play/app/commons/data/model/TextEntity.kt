/*
 * Holds a text with its font type, integer size and a color that may be null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextEntity(
        val fontType: String,
        val size: Int,
        val text: String,
        val color: String?
)
