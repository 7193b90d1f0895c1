/*
 * Holds one trivia question read from the database, tied to its node key. parse maps the Bundle2
 * value into this class and then writes the key into the result, so key is set only after mapping.
 * equals and hashCode use key alone, so two questions with the same key are equal even if other
 * fields differ.
 */
package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.data.mapping.DataField
import app.database.events.Bundle2
import com.google.firebase.database.Exclude

data class TriviaQuestionEntity(
        @Exclude
        var key : String = "",
        @DataField val question : String = "",
        @DataField val points : Int = 0,
        @DataField val correctAnswer : String = "",
        val funFact : String? = null,
        @DataField val otherAnswers : HashMap<String, String>? = null,
        val tags : HashMap<String, Boolean>? = null
)
{

    override fun equals(other: Any?): Boolean {
        return this === other || (other is TriviaQuestionEntity && other.key == key)
    }

    /**
     * Hashes only key, matching equals.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "TriviaQuestionEntity(key=$key, question=$question, points=$points, correctAnswer=$correctAnswer, funFact=$funFact, otherAnswers=$otherAnswers, tags=$tags)"
    }

    companion object {
        @JvmStatic
        fun parse(data : Bundle2?) : TriviaQuestionEntity? {
            // Returns null when data is null, its key is null, or getValue yields null.
            return data?.key?.let { key -> data.getValue(TriviaQuestionEntity::class.java)?.also { dto -> dto.key = key } }
        }
    }
}
