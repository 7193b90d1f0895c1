package com.evtetec.play.api.database.game.model

import d.f.e.f.p

data class GameConfigurationDTO(
    @field:p("locationDesc") @get:p("locationDesc") val locationDescription: String? = null,
    val heroImage: String? = null,
    val backgroundColor: String? = null,
    @field:p("init") @get:p("init") val gameInitConfig: HashMap<String, Any>? = null
) {
    companion object {
        const val KEY_GAME_CONFIGS = "gameConfigs"
        const val KEY_TOGGLES = "toggles"
    }
}
