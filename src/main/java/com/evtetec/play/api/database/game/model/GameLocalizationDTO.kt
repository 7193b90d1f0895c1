/*
 * Holds an optional title key for a game's localized text.
 */
package com.evtetec.play.api.database.game.model

data class GameLocalizationDTO(val titleKey: String? = null)
