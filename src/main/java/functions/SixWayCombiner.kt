package functions

/**
 * Combines six responses (awarded achievement, commons, definition, themes, trophy case and all
 * awarded achievements) into one result.
 */
interface SixWayCombiner {
    fun combine(awardedAchievementResponse: Any?, achievementCommonResponse: Any?,
                achievementDefinitionResponse: Any?, themeResponse: Any?, trophyCaseResponse: Any?,
                allAwardedAchievementResponse: Any?): Any
}
