package app.challenges.model

/**
 * The in-app survey prompt's state: whether the user has rated yet, and the feedback text shown
 * once rated.
 */
class SurveyPromptModel(val isRated: Boolean?, val feedbackText: String?)
