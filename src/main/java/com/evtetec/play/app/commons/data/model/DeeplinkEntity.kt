/*
 * Holds one deep link record: its identifier, title, title color and URL.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkEntity(
    val id: String,
    val title: String,
    val titleColor: String,
    val url: String
)
