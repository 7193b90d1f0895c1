/*
 * Models one trivia question stored in the database. parse maps a snapshot's value into it and
 * then copies the snapshot key in. equals and hashCode compare only that key.
 */
package com.evtetec.play.api.database.trivia.model

import app.database.events.Bundle2
import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.Exclude

import java.util.HashMap

data class TriviaQuestionDTO constructor(
    @Exclude var key: String = "",
    @FieldAnnotation val question: String = "",
    @FieldAnnotation val points: Int = 0,
    @FieldAnnotation val correctAnswer: String = "",
    val funFact: String? = null,
    @FieldAnnotation val otherAnswers: HashMap<String, String>? = null,
    val tags: HashMap<String, Boolean>? = null,
) {
    companion object {
        // Maps the snapshot to a question and takes the question's key from the snapshot.
        @JvmStatic
        fun parse(snapshot: Bundle2?): TriviaQuestionDTO? {
            // A null snapshot or key yields null before any mapping.
            val key = snapshot?.key ?: return null
            val question = snapshot.getValue(TriviaQuestionDTO::class.java) ?: return null
            question.key = key
            return question
        }
    }

    override fun equals(other: Any?) = this === other || (other as? TriviaQuestionDTO)?.let { key == it.key } == true

    override fun hashCode() = key.hashCode()
}
