package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.extensions.today

import com.google.firebase.database.PropertyName

/**
 * answeredDate's default calls String.today() anew for each instance built without a date.
 */
data class TriviaAnsweredQuestionDTO(@field:PropertyName("isCorrect") @get:PropertyName("isCorrect") val correct: Boolean,
                                     val answeredDate: String = String.today())
