package com.evtetec.play.api.database.trivia.model

import util.core.ext.text.date.create

import d.f.e.f.p

/**
 * answeredDate's default calls String.create() anew for each instance built without a date.
 */
data class TriviaAnsweredQuestionDTO(@field:p("isCorrect") @get:p("isCorrect") val correct: Boolean,
                                     val answeredDate: String = String.create())
