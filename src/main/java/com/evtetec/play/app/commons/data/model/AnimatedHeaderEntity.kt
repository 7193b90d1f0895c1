/*
 * Header data: a required id and animation assets, plus an optional background image and colour
 * string.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimatedHeaderEntity(
    val id: String,
    val animations: List<AssetEntity>,
    val backgroundImage: AssetEntity?,
    val backgroundColor: String?
)
