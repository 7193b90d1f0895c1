/*
 * Section header input; create copies image, divider flag, text color and text key, ignores
 * animation, and needs a non-blank text color.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseSectionHeaderEntity(
    val animation: String? = null,
    val image: String? = null,
    val showDivider: Boolean = false,
    val textColor: String? = null,
    val textKey: String? = null
)
