/*
 * Holds whether a past question was answered correctly. Because it is not a data class, equality
 * is by identity.
 */
package com.evtetec.play.api.database.trivia.model

import app.database.events.KeyedEntity
import com.evtetec.play.extensions.today

class TriviaOldAnsweredQuestionEntity(
    override var key: String = "",
    val correct: Boolean? = null,
    val isCorrect: Boolean? = null,
    var answeredDate: String = String.today()
) : KeyedEntity()
