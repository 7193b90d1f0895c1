/*
 * Carries the title, texts, ordering and metadata that an achievement has, with a default on every
 * field so it can be built with no arguments.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.extensions.today
import com.google.firebase.database.PropertyName
import com.evtetec.play.data.mapping.FieldAnnotation

/**
 * The index defaults to Int.MAX_VALUE and created defaults to today's date string. The description
 * is mapped to the desc key on both field and getter.
 */
data class AchievementCommonDTO(
    @FieldAnnotation
    val title: String = "",
    val index: Int = Int.MAX_VALUE,
    val created: String = String.today(),
    @FieldAnnotation
    @PropertyName("desc")
    @get:PropertyName("desc")
    val description: String = "",
    val visibility: String = "visible",
    @FieldAnnotation
    val postEarn: String = "",
    val preEarn: String = "",
    val updated: String? = null,
    val pointsAwarded: Int? = 0,
    val type: String = "unknown",
    val theme: String? = null,
    val localization: AchievementLocalizationDTO? = null
)
