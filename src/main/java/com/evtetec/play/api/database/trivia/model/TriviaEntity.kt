/*
 * Describes one stored trivia game. Every constructor parameter has a default, so Kotlin generates
 * the no-argument constructor that Firebase database mapping relies on. By default it allows 1 to
 * 5 players, is accessible and shows the score.
 */
package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.data.mapping.EntityField
import com.evtetec.play.api.database.game.model.GameLocalizationEntity
import com.evtetec.play.api.database.game.model.GameVersionsEntity
import com.google.firebase.database.Exclude
import app.database.events.KeyedEntity

data class TriviaEntity(
    @Exclude override var key: String = "",
    @field:EntityField val description: String = "",
    val minPlayers: Int = 1,
    val maxPlayers: Int = 5,
    val isGameAccessible: Boolean = true,
    val orientations: HashMap<String, String>? = null,
    val showScore: Boolean = true,
    @field:EntityField val version: GameVersionsEntity? = null,
    val localization: GameLocalizationEntity? = null
) : KeyedEntity()
