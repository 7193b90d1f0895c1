/*
 * Header settings for a trophy case section; only showDivider is non-null, defaulting to false,
 * while every other field defaults to null.
 */
package com.evtetec.play.api.database.achievement.model

data class TrophyCaseSectionHeaderDTO(
    val animation: String? = null,
    val image: String? = null,
    val showDivider: Boolean = false,
    val textColor: String? = null,
    val textKey: String? = null
)
