package com.evtetec.play.api.database.trivia.model

import d.d.a.b.b.g_2
import com.google.firebase.database.Exclude

import java.util.HashMap

/**
 * Equality and hashing use key alone, so questions sharing a key are equal.
 */
data class TriviaQuestionDTO constructor(
    @Exclude var key: String = "",
    @d.d.a.b.f.k_2 val question: String = "",
    @d.d.a.b.f.k_2 val points: Int = 0,
    @d.d.a.b.f.k_2 val correctAnswer: String = "",
    val funFact: String? = null,
    @d.d.a.b.f.k_2 val otherAnswers: HashMap<String, String>? = null,
    val tags: HashMap<String, Boolean>? = null,
) {
    companion object {
        // Maps the snapshot to a question and takes the question's key from the snapshot.
        @JvmStatic
        fun parse(snapshot: g_2?): TriviaQuestionDTO? {
            val key = snapshot?.i ?: return null
            val question = snapshot.a(TriviaQuestionDTO::class.java) ?: return null
            // Key is set after mapping, which is why it is the only var.
            question.key = key
            return question
        }
    }

    override fun equals(other: Any?) = this === other || (other as? TriviaQuestionDTO)?.let { key == it.key } == true

    /**
     * This matches equals; changing key inside a hash set loses that entry.
     */
    override fun hashCode() = key.hashCode()
}
