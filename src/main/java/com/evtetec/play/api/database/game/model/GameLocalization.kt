/*
 * Combines a game's title key and a marker's description key into one localization value, and
 * returns null only when both sources are null.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.api.database.gameboard.model.MarkerLocalizationEntity

data class GameLocalization constructor(
        val titleKey: String? = null,
        val descriptionKey: String?
) {
    companion object {
        fun parse(gameLocalization: GameLocalizationEntity?, markerLocalization: MarkerLocalizationEntity?): GameLocalization? {
            // Either source alone is enough: a null game entity with a marker gives a null
            // titleKey but keeps the marker's descriptionKey.
            if (gameLocalization != null || markerLocalization != null)
                return GameLocalization(gameLocalization?.titleKey, markerLocalization?.descriptionKey)
            return null
        }
    }
}
