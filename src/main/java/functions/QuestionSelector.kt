package functions

/**
 * Combines the question list, the default question list and the answered questions (each a
 * Response2) into the questions to ask.
 */
interface QuestionSelector {
    fun selectQuestions(questionsResponse: Any, defaultQuestionsResponse: Any, answeredQuestionsResponse: Any): Any
}
