package com.evtetec.play.api.database.trivia.model

import database.DatabaseEvent
import utils.currentDate

/**
 * answeredDate is set when the object is constructed; correct and isCorrect stay null unless set.
 */
class TriviaOldAnsweredQuestionEntity(
    override var key: String = "",
    val correct: Boolean? = null,
    val isCorrect: Boolean? = null,
    var answeredDate: String = String.currentDate()
) : DatabaseEvent()
