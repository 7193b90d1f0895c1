/*
 * Holds an image asset and title, with a generated Moshi adapter.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewOnMapEntity(
        val image: AssetEntity,
        val title: String
)
