/*
 * Raw section input for TrophyCaseTab.create; index defaults to 0, but an explicit null index
 * drops the section.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseSectionEntity(
    val header: TrophyCaseSectionHeaderEntity? = null,
    val index: Int? = 0,
    val attractionTitleKey: String? = null,
    val type: String = "standard"
)
