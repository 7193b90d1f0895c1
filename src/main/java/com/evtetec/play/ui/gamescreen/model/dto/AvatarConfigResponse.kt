/*
 * Immutable avatar settings: theme, experience and language strings plus defaults as untyped maps.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class AvatarConfigResponse(
    val theme: String,
    val experienceId: String,
    val deviceLanguage: String,
    val defaults: List<Map<*, *>>
)
