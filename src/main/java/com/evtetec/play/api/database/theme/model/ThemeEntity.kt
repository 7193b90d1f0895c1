/*
 * Wraps an optional achievement theme entity, which is null when none is given.
 */
package com.evtetec.play.api.database.theme.model

data class ThemeEntity(
    val achievement: AchievementThemeEntity? = null
)
