/*
 * Checks the trivia question filters and selector through their Response2 wrappers.
 * QuestionListFilter keeps only the answers whose question is still in the deck, and it passes a
 * failed deck response on unchanged. TaggedQuestionKeyFilter picks questions by key. When every
 * deck question is answered, TriviaQuestionSelector clears the answered node in the database and
 * still returns no more than its limit.
 */
package app.trivia

import app.result.Response2
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestion
import com.evtetec.play.api.database.trivia.model.TriviaQuestionEntity
import com.evtetec.play.api.database.trivia.model.TriviaTypedTaggedQuestionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.firebase.database.FirebaseDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TriviaQuestionFilterTest {
    /**
     * The shared deck holds three questions keyed q1 to q3, and only the keys matter to these
     * checks.
     */
    private val questions = listOf("q1", "q2", "q3").map { TriviaTypedTaggedQuestionEntity(key = it) }

    @Test
    fun answeredQuestionsKeepOnlyThoseStillInTheDeckAndTaggedKeysPickQuestions() {
        // "gone" has no question in the deck, so it is the one answer expected to drop, and q1 and
        // q3 keep their order.
        val answers = listOf("q1", "gone", "q3").map { TriviaAnsweredQuestion(it, true, "2026-12-17") }

        // apply's result is not typed, so it is cast back to the answer list.
        @Suppress("UNCHECKED_CAST")
        val tracked = QuestionListFilter().apply(Response2(answers), Response2(questions)) as Response2<List<TriviaAnsweredQuestion>>

        assertEquals(listOf("q1", "q3"), tracked.resultValue!!.map { it.id })
        // q9 matches no question in the deck, so only q2 is picked from the tag list.
        assertEquals(listOf("q2"), questions.filter(TaggedQuestionKeyFilter(listOf("q2", "q9"))).map { it.key })
    }

    @Test
    fun aFailedQuestionListPassesItsErrorOn() {
        // The failed response carries a null value, a false flag and the message "offline", and
        // the output must carry all three.
        val failed = QuestionListFilter().apply(Response2(emptyList<TriviaAnsweredQuestion>()),
            Response2<List<TriviaTypedTaggedQuestionEntity>>(null, false, "offline")) as Response2<*>

        assertFalse(failed.successFlag)
        assertNull(failed.resultValue)
        assertEquals("offline", failed.errorInformation)
    }

    @Test
    fun whenEveryQuestionIsAnsweredTheDeckIsResetAndTheLimitKept() {
        val answered = FirebaseDatabase.getInstance().getReference("trivia/answered")
        val deck = listOf("q1", "q2", "q3").map { TriviaQuestionEntity(key = it) }
        // Every deck key is marked answered in the database before selecting.
        deck.forEach { answered.child(it.key).setValue(true) }

        @Suppress("UNCHECKED_CAST")
        val picked = TriviaQuestionSelector(answered, 2).selectQuestions(Response2(deck.toMutableList()),
            Response2<MutableList<TriviaQuestionEntity>>(null), Response2(deck.map { TriviaAnsweredQuestion(it.key, true, "2026-12-17") }))
            as Response2<List<TriviaQuestionEntity>>

        assertEquals(2, picked.resultValue!!.size)
        assertTrue(deck.containsAll(picked.resultValue!!))
        // A reset deck means the answered node no longer exists.
        assertFalse(answered.get().result.exists())
    }
}
