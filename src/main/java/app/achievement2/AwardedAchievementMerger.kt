/*
 * Builds a sorted list of the achievements that have an award record, from five Response2 results
 * that arrive untyped and are cast to their expected shapes. Awards are walked location by
 * location. Each award with both a common entry and a definition for that location becomes an
 * Achievement, and duplicates collapse so that an earned copy wins over an unearned one. The
 * merged list is sorted with AchievementComparator. Any failed response or missing required value
 * instead yields a failed Response2 carrying the first error information found.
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

class AwardedAchievementMerger constructor(

): GameCombiner {

    override fun combine(
        awardedAchievementsResponse: Any?,
        achievementCommonsResponse: Any?,
        achievementDefinitionsResponse: Any?,
        themeResponse: Any?,
        trophyCaseResponse: Any?,
    ): Any {
        // Only the outer Response2 type is checked at runtime: a null or non-Response2 argument
        // fails here, while wrong map element types fail later, when entries are read. Awards and
        // definitions are keyed by location id, then by achievement id.
        val theAwardedAchievementsResponse = awardedAchievementsResponse as Response2<Map<String, Map<String, AchievementAwardedEntity>>>
        val theAchievementCommonsResponse = achievementCommonsResponse as Response2<Map<String, AchievementCommonEntity>>
        val theAchievementDefinitionsResponse = achievementDefinitionsResponse as Response2<Map<String, HashMap<String, AchievementDefinitionEntity>>>
        val theThemeResponse = themeResponse as Response2<Map<String, ThemeEntity>>
        val theTrophyCaseResponse = trophyCaseResponse as Response2<HashMap<String, TrophyCaseTab>>

        val theAwardedAchievementsValues = theAwardedAchievementsResponse.resultValue
        val theAchievementCommonsValues = theAchievementCommonsResponse.resultValue
        val theAchievementDefinitionsValues = theAchievementDefinitionsResponse.resultValue
        val theThemeValues = theThemeResponse.resultValue
        val theTrophies = theTrophyCaseResponse.resultValue

        // The theme map is the one value allowed to be null, and in that case every theme lookup
        // below yields null.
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

            // Because the loop is driven by awards, a definition with no award never appears. A
            // location id that LocationLookup cannot resolve still produces achievements, with
            // null location, land and park names.
            theAwardedAchievementsValues.forEach { (locationId, awarded) ->
                val location = LocationLookup.findLocation(locationId)
                val parentLocation = if (location != null) LocationLookup.findParentLocation(location) else null
                // The root is looked up from the location itself, not from its parent.
                val rootLocation = if (location != null) LocationLookup.findRootLocation(location) else null

                awarded.forEach { (id, value) ->
                    val common = theAchievementCommonsValues[id]
                    val definition = theAchievementDefinitionsValues[locationId]?.get(id)

                    // An award that is missing its common entry or its location's definition is
                    // dropped.
                    if (common != null && definition != null) {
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
                            award = value,
                            theme = theme?.achievement,
                            trophyCase = theTrophies,
                        )
                        // Duplicate matching depends on the new achievement. With a special tag,
                        // it matches any earlier entry with the same id at any location. With a
                        // non-empty linked location list, it matches an earlier entry whose id is
                        // the linked key and whose location is in that list. Otherwise, both id
                        // and location must match. For example, a special achievement awarded at
                        // two locations yields one entry. Each search scans the list built so far.
                        val currentAchievement = theAchievements.find {
                            if (achievement.tag?.special == true) {
                                it.id == achievement.id
                            } else  {
                                val linkedKey = achievement.achievementLinkedKey
                                val linkedLocations = achievement.achievementLinkedLocationKeys

                                if (linkedKey != null && linkedLocations != null && linkedLocations.isNotEmpty()) {
                                    it.id == linkedKey && linkedLocations.contains(it.locationId)
                                } else {
                                    it.id == achievement.id && it.locationId == achievement.locationId
                                }
                            }
                        }

                        // The first copy is kept unless it is unearned and the new one is earned.
                        // Since sortedWith is stable, the re-added copy's move to the end only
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

            // The first non-null error information wins, in argument order; if none has any, the
            // failure carries null.
            val theErrorInformation = theAwardedAchievementsErrorInformation
                ?: theAchievementCommonsErrorInformation
                ?: theAchievementDefinitionsErrorInformation
                ?: theThemeErrorInformation
                ?: theTrophyCaseErrorInformation

            Response2<List<Achievement>>(success = false, errorInformation = theErrorInformation)
        }
    }

}
