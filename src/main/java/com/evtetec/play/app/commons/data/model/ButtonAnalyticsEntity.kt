/*
 * Holds required faction and integer order values; it is not a data class, so equality is
 * identity.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ButtonAnalyticsEntity(
    val faction: String,
    val order: Int
)
