/*
 * A predicate that accepts a tagged question only when its key appears in the given key list.
 */
package app.trivia

import com.evtetec.play.api.database.trivia.model.TriviaTypedTaggedQuestionEntity

internal class TaggedQuestionKeyFilter(val keys: List<String>) : (TriviaTypedTaggedQuestionEntity) -> Boolean {
    override fun invoke(question: TriviaTypedTaggedQuestionEntity): Boolean {
        return keys.contains(question.key)
    }
}
