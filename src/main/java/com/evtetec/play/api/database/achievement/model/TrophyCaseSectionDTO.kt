/*
 * Describes one trophy case section; index defaults to 0 and type to "standard", though both still
 * accept null.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseSectionDTO(
    val header: TrophyCaseSectionHeaderDTO? = null,
    val index: Int? = 0,
    val attractionTitleKey: String? = null,
    val type: String? = "standard"
)
