/*
 * Returns up to limit shuffled trivia questions that the user has not answered yet, using the
 * default question list when the main response has no value. Once every question has been
 * answered, it clears those answer records in the database and serves the full list again.
 */
package app.trivia

import app.result.Response2
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestion
import com.evtetec.play.api.database.trivia.model.TriviaQuestionEntity
import com.google.firebase.database.DatabaseReference
import functions.QuestionSelector
import java.util.Collections

class TriviaQuestionSelector(private val triviaAnsweredQuestionsReference: DatabaseReference, private val limit: Int) : QuestionSelector {
    override fun selectQuestions(questionsResponse: Any, defaultQuestionsResponse: Any, answeredQuestionsResponse: Any): Any {
        questionsResponse as Response2<MutableList<TriviaQuestionEntity>>
        defaultQuestionsResponse as Response2<MutableList<TriviaQuestionEntity>>
        answeredQuestionsResponse as Response2<List<TriviaAnsweredQuestion>>

        // The fallback applies only when the first value is null, whatever that response's
        // successFlag says.
        val questions: MutableList<TriviaQuestionEntity>? = questionsResponse.resultValue ?: defaultQuestionsResponse.resultValue

        // The call fails only if both responses failed or neither has a value. The error always
        // comes from the primary response.
        return if (!(questionsResponse.successFlag || defaultQuestionsResponse.successFlag) || questions == null) {
            Response2<List<TriviaQuestionEntity>>(null, false, questionsResponse.errorInformation)
        } else {
            // The copy is taken before filtering so that the full list is still available for the
            // reset below.
            val unshuffledQuestions: MutableList<TriviaQuestionEntity> = ArrayList(questions)
            val answeredQuestions: List<TriviaAnsweredQuestion>? = answeredQuestionsResponse.resultValue

            if (answeredQuestions != null) {
                val answeredQuestionKeys: MutableList<String> = mutableListOf()
                answeredQuestions.forEach {
                    answeredQuestionKeys.add(it.id)
                }
                // Removes answered questions in place from the response's own list. For example,
                // q1, q2, q3 with q2 answered leaves q1, q3.
                questions.removeAll { answeredQuestionKeys.contains(it.key) }
            }

            if (questions.size <= 0) {
                //they've reached the end of the list. Reset the users history!

                unshuffledQuestions.removeAll(questions)
                // Here the questions list is empty, so the removeAll above leaves the copy whole.
                // Each key in the copy is cleared under the answered reference, and the full list
                // is reused. These writes are not awaited.
                if (unshuffledQuestions.isNotEmpty()) {
                    for (question in unshuffledQuestions) {
                        triviaAnsweredQuestionsReference.child(question.key).setValue(null)
                    }

                    questions.addAll(unshuffledQuestions)
                }
            }

            Collections.shuffle(questions)

            if (questions.size > limit) {
                // subList is a view of the shuffled list. For example, 12 questions with a limit
                // of 10 return the first 10 after shuffling.
                Response2(questions.subList(0, limit))
            } else {
                Response2(questions)
            }
        }
    }
}
