/*
 * Describes one game board marker as stored in Firebase Realtime Database, combining colors,
 * images, sign-in and new-game prompts, sponsor, play-button, localization and trivia data into
 * one record. Keys missing from a snapshot leave each property at its default: an empty string,
 * false, null, or "game" for the game type.
 */
package com.evtetec.play.api.database.gameboard.model

import com.evtetec.play.api.database.game.model.GameHeaderEntity
import com.evtetec.play.api.database.game.model.GamePlayButtonsEntity
import com.evtetec.play.api.database.trivia.model.TriviaCategoriesEntity
import com.google.firebase.database.PropertyName

/**
 * Every parameter has a default, so Kotlin generates the no-argument constructor Firebase
 * deserialization needs. The PropertyName pairs store hub, locationDescription and
 * cellularRecommended under the keys isHub, locationDesc and showCellularRecommendationMessage.
 */
data class MarkerEntity(
    val backgroundColor: String = "",
    val strokeColor: String = "",
    val remainingStrokeColor: String = "",
    val heroImage: String = "",
    val header: GameHeaderEntity? = null,
    val notificationThumbnail: String = "",
    val markerImageName: String = "",
    val showSignInReminderModal: Boolean = false,
    val signInReminderModalMandatory: Boolean = false,
    val newGameAnimationName: String = "",
    val newGameEndDate: String? = null,
    @get:PropertyName("isHub")
    @field:PropertyName("isHub")
    val hub: Boolean = false,
    @get:PropertyName("locationDesc")
    @field:PropertyName("locationDesc")
    val locationDescription: String = "",
    val description: String = "",
    @get:PropertyName("showCellularRecommendationMessage")
    @field:PropertyName("showCellularRecommendationMessage")
    val cellularRecommended: Boolean = false,
    val forcePlayButtonEnabled: Boolean = false,
    val sponsorData: SponsorDataEntity? = null,
    val playButtons: GamePlayButtonsEntity? = null,
    val showPlayAtHomeMessage: Boolean = false,
    val title: String? = null,
    val localization: MarkerLocalizationEntity? = null,
    val tags: HashMap<String, Boolean>? = null,
    val achievementLocationId: String? = null,
    val gameType: String = "game",
    val trivia: TriviaCategoriesEntity? = null
)
