/*
 * Describes one trivia category as stored in the database; every field has a default, so an empty
 * instance can be built.
 */
package com.evtetec.play.api.database.trivia.model

import java.util.HashMap

data class TriviaCategoryDTO(val imageName: String = "", val nameKey: String = "",
                             val achievementsOnComplete: HashMap<String, Boolean>? = null,
                             val levels: HashMap<String, Boolean>? = null,
                             val colorPalette: TriviaColorDTO? = null)
