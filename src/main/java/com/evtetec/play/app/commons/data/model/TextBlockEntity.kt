/*
 * Holds a list of texts with an integer spacing value, converted to and from JSON by Moshi.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextBlockEntity(
        val spacing: Int,
        val texts: List<TextEntity>
)
