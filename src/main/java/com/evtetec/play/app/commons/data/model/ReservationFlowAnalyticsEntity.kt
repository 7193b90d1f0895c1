/*
 * Carries six required strings and a nullable entitlements string, all read through Moshi JSON.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationFlowAnalyticsEntity(
    val viewType: String,
    val landName: String,
    val parkName: String,
    val attractionName: String,
    val gameId: String,
    val gameName: String,
    val entitlements: String?
)
