/*
 * Holds an achievement's flags and date windows as read from Firebase Realtime Database; every
 * field defaults to null, so Kotlin emits the no-argument constructor the database mapper needs.
 * The paired getter and field PropertyName annotations map the guest-prefixed database keys onto
 * the visible and issuable property names.
 */
package com.evtetec.play.api.database.achievement.model

import com.google.firebase.database.PropertyName

data class AchievementTagEntity(
    val trivia: Boolean? = null,
    val special: Boolean? = null,
    val inactive: Boolean? = null,
    val rideCount: Boolean? = null,
    val inLocation: Boolean? = null,
    val parkEntry: Boolean? = null,

    @get:PropertyName("guestBeginDate") @field:PropertyName("guestBeginDate")
    val visibleBeginDate: String? = null,

    @get:PropertyName("guestEndDate") @field:PropertyName("guestEndDate")
    val visibleEndDate: String? = null,

    @get:PropertyName("guestIssuableBeginDate") @field:PropertyName("guestIssuableBeginDate")
    val issuableBeginDate: String? = null,

    @get:PropertyName("guestIssuableEndDate") @field:PropertyName("guestIssuableEndDate")
    val issuableEndDate: String? = null
)
