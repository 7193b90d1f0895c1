/*
 * Carries analytics details for a game experience: attraction, game, land and park names, plus an
 * optional oneSourceID.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExperienceAnalyticsEntity(
    val attractionName: String,
    val gameId: String,
    val gameName: String,
    val gameType: String,
    val landName: String,
    val oneSourceID: String?,
    val parkName: String
)
