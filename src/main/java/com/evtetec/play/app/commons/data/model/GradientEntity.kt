/*
 * Holds a gradient's color strings and angle, both defaulting when absent.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GradientEntity(
    val colors: List<String> = emptyList(),
    val angle: Int = 0
)
