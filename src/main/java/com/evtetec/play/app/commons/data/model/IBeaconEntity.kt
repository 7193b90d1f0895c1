/*
 * Describes a beacon by id, uuid, major, minor and type, all required.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IBeaconEntity (
    val id: String,
    val uuid: String,
    val major: Int,
    val minor: Int,
    val type: String
)
