/*
 * Describes the common fields of an achievement as a Firebase Realtime Database record, where
 * description is stored under the key desc and created defaults to String.today().
 */
package com.evtetec.play.api.database.achievement.model

import com.google.firebase.database.PropertyName
import com.evtetec.play.extensions.today
import com.evtetec.play.data.mapping.Localizable

/**
 * Every parameter has a default, so Kotlin emits the no-argument constructor that Firebase mapping
 * needs.
 */
data class AchievementCommonEntity (
    @field:Localizable
    val title: String = "",
    val index: Int = Int.MAX_VALUE,
    val created: String = String.today(),
    @field:PropertyName("desc")
    @get:PropertyName("desc")
    @field:Localizable
    val description: String = "",
    val visibility: String = "visible",
    @field:Localizable
    val postEarn: String = "",
    val preEarn: String = "",
    val updated: String? = null,
    val pointsAwarded: Int? = 0,
    val type: String = "unknown",
    val theme: String? = null,
    val localization: AchievementLocalizationEntity? = null
)
