/*
 * Keeps only the answered-question records whose id matches the key of some fetched question,
 * combining two Response2 results as an RxJava BiFunction. If either response failed or either
 * list is null, it returns a failed response carrying the questions response's error information.
 */
package app.trivia

import app.result.Response2
import com.evtetec.play.api.database.trivia.model.TriviaAnsweredQuestion
import com.evtetec.play.api.database.trivia.model.TriviaTypedTaggedQuestionEntity
import io.reactivex.functions.BiFunction
class QuestionListFilter : BiFunction<Any, Any, Any> {
    override fun apply(responseAnsweredQuestions: Any, responseQuestions: Any): Any {
        responseAnsweredQuestions as Response2<List<TriviaAnsweredQuestion>>
        responseQuestions as Response2<List<TriviaTypedTaggedQuestionEntity>>

        val questions = responseQuestions.resultValue?.toMutableList()
        val answers = responseAnsweredQuestions.resultValue

        return if (responseQuestions.successFlag && responseAnsweredQuestions.successFlag && questions != null && answers != null) {
            // The answers keep their original order. For example, answer ids a, b, c checked
            // against question keys c, a give a, c.
            val result = answers.filter { answer ->
                questions.any { it.key == answer.id }
            }
            Response2(result)
        } else {
            Response2<List<TriviaAnsweredQuestion>>(null, false, responseQuestions.errorInformation)
        }
   }
}
