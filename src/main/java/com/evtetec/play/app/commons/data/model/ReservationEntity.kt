/*
 * Pairs a required string id with a nullable Int preArrivalDays.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationEntity(
    val id: String,
    val preArrivalDays: Int?
)
