/*
 * Describes a merch pin achievement: date strings, an image and two earn-stage payloads, which the
 * database reads from its preEarn and postEarn keys.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.PropertyName

data class AchievementMerchPinEntity(
    val beginDate: String? = null,
    val endDate: String? = null,
    @field:FieldAnnotation val image: String? = null,
    @field:FieldAnnotation
    @field:PropertyName("postEarn")
    @get:PropertyName("postEarn")
    val merchPinPostEarn: AchievementMerchPinEarnEntity? = null,
    @field:FieldAnnotation
    @field:PropertyName("preEarn")
    @get:PropertyName("preEarn")
    val merchPinPreEarn: AchievementMerchPinEarnEntity? = null
)
