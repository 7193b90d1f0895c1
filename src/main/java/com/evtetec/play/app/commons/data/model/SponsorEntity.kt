/*
 * Holds a sponsor's title, name, image asset and image height, converted to and from JSON by
 * Moshi.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SponsorEntity(
        val title: String,
        val name: String,
        val image: AssetEntity,
        val imageHeight: Float
)
