/*
 * Stored form of one answered question: Firebase's Exclude keeps key out of the mapped fields, and
 * defaults give wrong and today's date.
 */
package com.evtetec.play.api.database.trivia.model

import app.database.events.KeyedEntity
import com.evtetec.play.extensions.today
import com.google.firebase.database.Exclude

class TriviaAnsweredQuestionEntity(
    @Exclude
    override var key: String = "",
    val isCorrect: Boolean = false,
    var answeredDate: String = String.today()
) : KeyedEntity()
