/*
 * Builds a sorted list covering every defined achievement across all locations, earned or not,
 * with theme data taken from the theme map. Definitions are walked location by location. Each is
 * paired with its common entry and with any award found under the same location and id.
 * Achievements are then deduplicated by id alone across locations, preferring an earned copy, and
 * the result is sorted with AchievementComparator. A failed response, or a missing awarded,
 * commons, definitions or trophy-case value, yields a failed Response2 carrying the first error
 * information found.
 */
package app.achievement2

import app.result.Response2
import app.util2.LocationLookup
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseTab
import com.evtetec.play.api.database.achievement.model.AchievementAwardedEntity
import com.evtetec.play.api.database.achievement.model.AchievementCommonEntity
import com.evtetec.play.api.database.achievement.model.AchievementDefinitionEntity
import com.evtetec.play.api.database.theme.model.ThemeEntity
import functions.GameCombiner

class ThemedAchievementMerger constructor(

) : GameCombiner {

    override fun combine(
        awardedAchievementsResponse: Any?,
        achievementCommonsResponse: Any?,
        achievementDefinitionsResponse: Any?,
        themeResponse: Any?,
        trophyCaseResponse: Any?,
    ): Any {
        // Awards and definitions are keyed by location id, then by achievement id; commons are
        // keyed by achievement id only.
        val theAwardedAchievementsResponse = awardedAchievementsResponse as Response2<Map<String, Map<String, AchievementAwardedEntity>>>
        val theAchievementCommonsResponse = achievementCommonsResponse as Response2<Map<String, AchievementCommonEntity>>
        val theAchievementDefinitionsResponse = achievementDefinitionsResponse as Response2<Map<String, Map<String, AchievementDefinitionEntity>>>
        val theThemeResponse = themeResponse as Response2<Map<String, ThemeEntity>>
        val theTrophyCaseResponse = trophyCaseResponse as Response2<HashMap<String, TrophyCaseTab>>

        val theAwardedAchievementsValues = theAwardedAchievementsResponse.resultValue
        val theAchievementCommonsValues = theAchievementCommonsResponse.resultValue
        val theAchievementDefinitionsValues = theAchievementDefinitionsResponse.resultValue
        val theThemeValues = theThemeResponse.resultValue
        val theTrophies = theTrophyCaseResponse.resultValue

        // The awarded map itself must be present even though individual awards may be absent; only
        // the theme map may be null.
        return if (theAwardedAchievementsResponse.successFlag
            && theAchievementCommonsResponse.successFlag
            && theAchievementDefinitionsResponse.successFlag
            && theThemeResponse.successFlag
            && theTrophyCaseResponse.successFlag
            && theAwardedAchievementsValues != null
            && theAchievementCommonsValues != null
            && theAchievementDefinitionsValues != null
            && theTrophies != null
        ) {
            val theAchievements = mutableListOf<Achievement>()

            // Because the loop is driven by definitions, an award with no matching definition
            // never appears, while a definition with no award still does, with a null award.
            theAchievementDefinitionsValues.forEach { (locationId, definitions) ->
                val location = LocationLookup.findLocation(locationId)
                // The root is found from the parent location.
                val parentLocation = if (location != null) LocationLookup.findParentLocation(location) else null
                val rootLocation = if (parentLocation != null) LocationLookup.findRootLocation(parentLocation) else null

                definitions.forEach { (id, definition) ->
                    val common = theAchievementCommonsValues[id]
                    val achievedValue = theAwardedAchievementsValues[locationId]?.get(id)

                    // A definition with no common entry is skipped.
                    if (common != null) {
                        val theme = theThemeValues?.get(common.theme)
                        val achievement = Achievement.create(
                            id = id,
                            locationId = locationId,
                            locationName = location?.name,
                            locationNameKey = location?.nameKey,
                            landName = parentLocation?.name,
                            parkName = rootLocation?.name,
                            common = common,
                            definition = definition,
                            award = achievedValue,
                            theme = theme?.achievement,
                            trophyCase = theTrophies,
                        )
                        // Matching on id alone merges the same achievement from different
                        // locations into one entry. For example, id A defined at two locations and
                        // earned only at the second ends up as the second location's copy. Each
                        // search scans the list built so far.
                        val currentAchievement = theAchievements.find {
                            it.id == achievement.id
                        }

                        // The first copy stays unless it is unearned and the new one is earned.
                        // Since sortedWith is stable, the re-added copy's later position only
                        // shows among entries the comparator ranks equal.
                        if (currentAchievement == null) {
                            theAchievements.add(achievement)
                        } else if (!currentAchievement.earned && achievement.earned) {
                            theAchievements.remove(currentAchievement)
                            theAchievements.add(achievement)
                        }
                    }
                }
            }

            val theSortedAchievements = theAchievements.sortedWith(AchievementComparator())
            Response2(theSortedAchievements)
        } else {
            val theAwardedAchievementsErrorInformation = theAwardedAchievementsResponse.errorInformation
            val theAchievementCommonsErrorInformation = theAchievementCommonsResponse.errorInformation
            val theAchievementDefinitionsErrorInformation = theAchievementDefinitionsResponse.errorInformation
            val theThemeErrorInformation = theThemeResponse.errorInformation
            val theTrophyCaseErrorInformation = theTrophyCaseResponse.errorInformation

            // Errors are taken in argument order: awarded, commons, definitions, theme, trophy
            // case. If none has error information, the failure carries null.
            val theErrorInformation = theAwardedAchievementsErrorInformation
                ?: theAchievementCommonsErrorInformation
                ?: theAchievementDefinitionsErrorInformation
                ?: theThemeErrorInformation
                ?: theTrophyCaseErrorInformation

            Response2<List<Achievement>>(success = false, errorInformation = theErrorInformation)
        }
    }
}
