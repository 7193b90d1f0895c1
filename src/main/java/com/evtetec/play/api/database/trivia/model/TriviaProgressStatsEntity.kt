/*
 * Per-question stats as read from the database, with every field nullable and defaulting to null,
 * so the entity can be built from partial data.
 */
package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.data.mapping.DataField
import com.google.firebase.database.Exclude

data class TriviaProgressStatsEntity(@Exclude val questionId : String? = null,
                                     @DataField val points : Int? = null,
                                     @DataField val dateAnswered : String? = null,
                                     @DataField val isCorrect : Boolean? = null,
                                     @DataField val numberRound : Int? = null,
                                     @DataField val numberQuestion : Int? = null)
