/*
 * TrophyCaseTab.create fills this from a section entity once its header text color is non-blank
 * and its index is present.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseSection(
    val image: String?,
    val showDivider: Boolean,
    val textColor: String,
    val titleTextKey: String?,
    val attractionSectionTextKey: String?,
    val index: Int,
    val type: String
)
