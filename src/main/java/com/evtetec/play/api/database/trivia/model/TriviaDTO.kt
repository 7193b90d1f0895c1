/*
 * Describes one trivia game record: player limits, accessibility and score flags, orientations,
 * and linked version and localization data.
 */
package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.api.database.game.model.GameLocalizationDTO
import com.evtetec.play.api.database.game.model.GameVersionsDTO

import app.database.events.KeyedEntity
import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.Exclude

import java.util.HashMap

/**
 * The Exclude mark keeps key out of the fields Firebase reads and writes; missing player limits
 * default to 1 through 5.
 */
data class TriviaDTO(@field:Exclude override var key: String = "",
                     @field:FieldAnnotation val description: String = "",
                     val minPlayers: Int = 1, val maxPlayers: Int = 5,
                     val isGameAccessible: Boolean = true,
                     val orientations: HashMap<String, String>? = null,
                     val showScore: Boolean = true,
                     @field:FieldAnnotation val version: GameVersionsDTO? = null,
                     val localization: GameLocalizationDTO? = null) : KeyedEntity()
