/*
 * Holds one asset: required id and type strings, plus optional filename, color, animation segments
 * and accessibility text.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetEntity(
    val filename: String?,
    val id: String,
    val type: String,
    val color: String?,
    val animationSegments: List<AnimationSegmentEntity>?,
    val accessibility: String?
)
