/*
 * Holds four required, non-null strings, accept text, cancel text, message and title, which Moshi
 * maps to JSON.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertMessageEntity(
    val acceptText: String,
    val cancelText: String,
    val message: String,
    val title: String
)
