/*
 * A theme whose only section is an optional achievement styling block, null when absent.
 */
package com.evtetec.play.api.database.theme.model

data class ThemeDTO(
    val achievement: AchievementThemeDTO? = null
)
