/*
 * Holds one button's display data: an optional icon asset and accessibility text, and a required
 * title and color strings.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonDataEntity(
    val icon: AssetEntity?,
    val title: String,
    val backgroundColor: String,
    val titleColor: String,
    val accessibility: String?
)
