/*
 * Holds a game configuration for Firebase Realtime Database; every parameter defaults to null,
 * which gives Firebase's mapper the no-argument constructor it needs.
 */
package com.evtetec.play.api.database.game.model

import com.google.firebase.database.PropertyName

/**
 * The field and getter annotations bind the stored keys locationDesc and init to the renamed
 * properties.
 */
data class GameConfigurationDTO(
    @field:PropertyName("locationDesc") @get:PropertyName("locationDesc") val locationDescription: String? = null,
    val heroImage: String? = null,
    val backgroundColor: String? = null,
    @field:PropertyName("init") @get:PropertyName("init") val gameInitConfig: HashMap<String, Any>? = null
) {
    companion object {
        const val KEY_GAME_CONFIGS = "gameConfigs"
        const val KEY_TOGGLES = "toggles"
    }
}
