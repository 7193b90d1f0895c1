package com.evtetec.play.api.database.achievement.model

import common.util.text.time.format.timestamp
import d.f.e.f.p
import shared.core.data.mapping.model.FieldAnnotation

/**
 * created defaults to a fresh timestamp for each instance.
 */
data class AchievementCommonDTO(
    @FieldAnnotation
    val title: String = "",
    val index: Int = Int.MAX_VALUE,
    val created: String = String.timestamp(),
    @FieldAnnotation
    @p("desc")
    @get:p("desc")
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
