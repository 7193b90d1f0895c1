/*
 * Holds everything a game screen starts from as one immutable value. Every property has a default,
 * so it can be built with no arguments, and nested responses default to their own empty instances
 * rather than to null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.game.model.GameState
import com.evtetec.play.api.database.trivia.model.TriviaCategory

data class GameInitResponse(
        val playerLocation: String = "",
        val gameLocation: String = "",
        val gameLocationId: String = "",
        val deviceLanguage: String = "",
        val availableEffects: List<String>? = null,
        val experiences: List<ExperienceResponse>? = null,
        val gameDefinitionRead: GameDefinitionResponse = GameDefinitionResponse(),
        val gameStateRead: GameState? = null,
        val playerInfoRead: PlayerInfoResponse = PlayerInfoResponse(),
        val isGuestOnSite: Boolean = false,
        val selectedParty: Any? = null,
        val debug: Boolean = false,
        val isAccessibilityEnabled: Boolean = false,
        private val entryPointId: String? = null,
        val toggles: HashMap<String,Any>? = null,
        val gameConfigs: HashMap<String,Any>? = null,
        val isContentUnlocked: Boolean = false,
        val bluetoothSharing: Boolean = true,
        val isLowPowerModeEnabled: Boolean = false,
        val triviaCategories: List<TriviaCategory>? = null,
        val torchArEnabled: Boolean = false,
        val appName: String = ""
)
