/*
 * Groups player and game location, device language, player info, an accessibility flag and
 * optional trivia categories. Every field has a default: strings are empty and categories are
 * null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.trivia.model.TriviaCategory

data class TriviaInitResponse(
    val playerLocation: String = "",
    val gameLocationId: String = "",
    val gameLocation: String = "",
    val deviceLanguage: String = "",
    val playerInfoRead: PlayerInfoResponse = PlayerInfoResponse(),
    val isAccessibilityEnabled: Boolean = false,
    val triviaCategories: List<TriviaCategory>? = null
)
