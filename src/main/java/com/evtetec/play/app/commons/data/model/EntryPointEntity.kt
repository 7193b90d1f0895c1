/*
 * Pairs an entry point's type string with its value string.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntryPointEntity(
    val type: String,
    val value: String
)
