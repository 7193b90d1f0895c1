/*
 * Holds an optional title key; the default permits construction without arguments.
 */
package com.evtetec.play.api.database.game.model

data class GameLocalizationEntity constructor(
        val titleKey: String? = null
)
