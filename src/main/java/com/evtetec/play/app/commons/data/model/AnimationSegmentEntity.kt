/*
 * Holds one animation segment's start, end and loop values, each of which may be null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimationSegmentEntity(
    val start: Float?,
    val end: Float?,
    val loop: Boolean?
)
