/*
 * Builds the list of achievements for the single definitions group keyed "special", joining each
 * definition with its common entity, any award stored under the same location key, and the trophy
 * case. combine casts the four untyped arguments and requires every success flag and value. It
 * looks up the location, region and country once for the group and creates an Achievement for each
 * definition that is shown. Entries sharing a title are reduced to one, and the list is sorted
 * with AchievementComparator before it is returned in a Response2.
 */
package app.achievement2

import app.result.Response2
import app.util2.LocationLookup
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseTab
import com.evtetec.play.api.database.achievement.model.AchievementAwardedEntity
import com.evtetec.play.api.database.achievement.model.AchievementCommonEntity
import com.evtetec.play.api.database.achievement.model.AchievementDefinitionEntity
import functions.FourWayCombiner

class AchievementListCombiner : FourWayCombiner {

    /*
    Combines the awarded achievements, achievement commons, achievement definitions and trophy case into a list
    of achievements. Only one achievement per title is kept, an earned one replacing an unearned one.
     */
    override fun combine(awardedAchievementsResponse: Any?, achievementCommonsResponse: Any?, achievementDefinitionsResponse: Any?,
                         trophyCaseResponse: Any?
    ): Response2<List<Achievement>> {

        // These casts check only the Response2 class, since generic types are erased; a null or
        // other argument throws instead of yielding a failed response.
        val response2AwardedAchievementsResponse = awardedAchievementsResponse as Response2<HashMap<String, HashMap<String, AchievementAwardedEntity>>>
        val response2AchievementCommonsResponse = achievementCommonsResponse as Response2<HashMap<String, AchievementCommonEntity>>
        val response2AchievementDefinitionsResponse = achievementDefinitionsResponse as Response2<HashMap<String, Map<String, AchievementDefinitionEntity>>>
        val response2TrophyModelResponse = trophyCaseResponse as Response2<HashMap<String, TrophyCaseTab>>

        val awardedAchievementOverview = response2AwardedAchievementsResponse.resultValue
        val achievementCommons = response2AchievementCommonsResponse.resultValue
        val achievementDefinitionsMap = response2AchievementDefinitionsResponse.resultValue
        val trophyModel = response2TrophyModelResponse.resultValue

        val achievementList = mutableListOf<Achievement>()

        // Any false flag or null value selects the error branch, whose error is the first non-null
        // errorInformation and can be null when no response set one.
        return if (response2AwardedAchievementsResponse.successFlag &&
            response2AchievementCommonsResponse.successFlag &&
            response2AchievementDefinitionsResponse.successFlag &&
            response2TrophyModelResponse.successFlag &&
            awardedAchievementOverview != null &&
            achievementCommons != null &&
            achievementDefinitionsMap != null &&
            trophyModel != null) {

            achievementDefinitionsMap
                .filter {
                    // only the special achievement definitions are used
                    it.key == "special"
                }
                .forEach { (locationId: String, achievementDefinitions: Map<String, AchievementDefinitionEntity>) ->
                    val location = LocationLookup.findLocation(locationId)
                    // The location is looked up from the group key "special"; if none is found,
                    // region and country stay null and the location check below skips every
                    // definition.
                    val locationRegion = location?.let { LocationLookup.findRegion(it) }
                    val locationCountry = locationRegion?.let { LocationLookup.countryOf(it) }

                    achievementDefinitions.forEach { (achievementId, achievementDefinition) ->
                        val achievementCommonEntity = achievementCommons[achievementId]
                        val achievementAwardedEntity = achievementDefinition
                        // Awards are looked up under the same location key and achievement id; a
                        // missing location map or id means the achievement counts as not awarded.
                        val awardedLocationAchievements = awardedAchievementOverview[locationId]
                        val awardedAchievementEntity = awardedLocationAchievements?.get(achievementId)
                        // A hidden achievement with no award is skipped, while a hidden one with
                        // an award and any visible one are shown; other or missing visibility
                        // values are never shown.
                        val showAchievement =
                            achievementCommonEntity?.visibility == "visible" || // achievement is visible (show locked and unlocked)
                                (achievementCommonEntity?.visibility == "hidden" && awardedAchievementEntity != null) // achievement is hidden (only show unlocked ones)

                        if (achievementCommonEntity != null && location != null && showAchievement) {
                            val achievement =
                                Achievement.create(achievementId,
                                    locationId,
                                    location.name,
                                    location.nameKey,
                                    locationRegion?.name,
                                    locationCountry?.name,
                                    achievementCommonEntity,
                                    achievementAwardedEntity,
                                    awardedAchievementEntity,
                                    null,
                                trophyModel)

                            // Titles are matched by linear search; for two equal titles the first
                            // is kept unless only the later one is earned, so unearned then earned
                            // ends with the earned one.
                            val existingAchievement = achievementList.firstOrNull { it.title == achievement.title }
                            if (existingAchievement == null) {
                                achievementList.add(achievement)
                            } else if (!existingAchievement.earned && achievement.earned) {
                                // Removing then adding appends the replacement at the end; the
                                // sort after the loop restores the order.
                                achievementList.remove(existingAchievement)
                                achievementList.add(achievement)
                            }
                        }
                    }

                    // sort the achievement lists if needed
                    if(achievementList.isNotEmpty()) {
                        // Sorting needs more than one element, and since only one key passes the
                        // filter, this runs at most once.
                        if (achievementList.size > 1) {
                            achievementList.sortWith(AchievementComparator())
                        }
                    }
                }

            Response2(achievementList)
        } else {
            // return first non-null error object from the responses
            Response2(
                success = false,
                errorInformation = response2AwardedAchievementsResponse.errorInformation
                    ?: response2AchievementCommonsResponse.errorInformation
                    ?: response2AchievementDefinitionsResponse.errorInformation
                    ?: response2TrophyModelResponse.errorInformation
            )
        }
    }
}
