/*
 * Models a marker record for the Firebase Realtime Database mapper. Every property has a default,
 * so keys missing from a record become empty strings, false flags or null nested objects.
 */
package com.evtetec.play.api.database.gameboard.model

import app.data.media.gallery.GalleryData
import com.evtetec.play.api.database.game.model.GameHeaderDTO
import com.evtetec.play.api.database.game.model.GamePlayButtonsDTO
import com.google.firebase.database.PropertyName

/**
 * Three properties carry PropertyName on both field and getter, so the stored key (such as isHub)
 * differs from the Kotlin name and reads and writes use the same key.
 */
data class MarkerDTO(
    val backgroundColor: String = "",
    val strokeColor: String = "",
    val remainingStrokeColor: String = "",
    val heroImage: String = "",
    val header: GameHeaderDTO? = null,
    val notificationThumbnail: String = "",
    val markerImageName: String = "",
    val showSignInReminderModal: Boolean = false,
    val signInReminderModalMandatory: Boolean = false,
    val newGameAnimationName: String = "",
    val newGameEndDate: String? = null,
    @field:PropertyName("isHub")
    @get:PropertyName("isHub")
    val hub: Boolean = false,
    @field:PropertyName("locationDesc")
    @get:PropertyName("locationDesc")
    val locationDescription: String = "",
    val description: String = "",
    @field:PropertyName("showCellularRecommendationMessage")
    @get:PropertyName("showCellularRecommendationMessage")
    val cellularRecommended: Boolean = false,
    val forcePlayButtonEnabled: Boolean = false,
    val sponsorData: SponsorDataDTO? = null,
    val playButtons: GamePlayButtonsDTO? = null,
    val showPlayAtHomeMessage: Boolean = false,
    val title: String? = null,
    val mediaGallery: GalleryData? = null,
    val localization: MarkerLocalizationDTO? = null,
    val tags: HashMap<String, Boolean>? = null,
    val achievementLocationId: String? = null
) {
    /**
     * Passes an empty backgroundColor, which equals its default, so every field keeps its default
     * value.
     */
    constructor() : this("")
}
