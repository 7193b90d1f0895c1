package functions

/**
 * Combines four responses (awarded achievements, achievement commons, definitions and trophy case)
 * into one result.
 */
interface FourWayCombiner {
    fun combine(awardedAchievementsResponse: Any?, achievementCommonsResponse: Any?,
                achievementDefinitionsResponse: Any?, trophyCaseResponse: Any?): Any
}
