/*
 * Firebase maps this record to and from stored data, reading locationDesc and init into
 * differently named properties. Every field defaults to null, so missing children load as null.
 */
package com.evtetec.play.api.database.game.model

import com.google.firebase.database.PropertyName

data class GameConfigurationEntity(
    @PropertyName("locationDesc") @get:PropertyName("locationDesc") val locationDescription: String? = null,
    val heroImage: String? = null,
    val backgroundColor: String? = null,
    @PropertyName("init") @get:PropertyName("init") val gameInitConfig: HashMap<String, Any>? = null
) {
    /**
     * Shared string constants for keys that other code uses.
     */
    companion object {
        const val KEY_GAME_CONFIGS = "gameConfigs"
        const val KEY_TOGGLES = "toggles"
    }
}
