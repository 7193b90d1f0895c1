/*
 * Builds the full achievement list for the single location given at construction, including
 * achievements with no award record. Every definition that has a matching common entry becomes an
 * Achievement, paired with its award if one exists, and no theme data is attached. The list is
 * sorted with LocationAchievementComparator wrapped around a base comparator, then reversed.
 * Failed responses yield a failed Response2, while successful responses with missing commons,
 * definitions or trophy case yield an empty list.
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

class LocationAchievementMerger2 constructor(
    private val locationId: String,
) : FourWayCombiner {

    override fun combine(
        awardedAchievementsResponse: Any?,
        achievementCommonsResponse: Any?,
        achievementDefinitionsResponse: Any?,
        trophyCaseResponse: Any?,
    ): Any {
        // Each map is keyed by achievement id only, since the location is fixed by locationId.
        val theAwardedAchievementsResponse = awardedAchievementsResponse as Response2<Map<String, AchievementAwardedEntity>>
        val theAchievementCommonsResponse = achievementCommonsResponse as Response2<Map<String, AchievementCommonEntity>>
        val theAchievementDefinitionsResponse = achievementDefinitionsResponse as Response2<Map<String, AchievementDefinitionEntity>>
        val theTrophyCaseResponse = trophyCaseResponse as Response2<HashMap<String, TrophyCaseTab>>

        val theAwardedAchievementsValues = theAwardedAchievementsResponse.resultValue
        val theAchievementCommonsValues = theAchievementCommonsResponse.resultValue
        val theAchievementDefinitionsValues = theAchievementDefinitionsResponse.resultValue
        val theTrophies = theTrophyCaseResponse.resultValue

        // The flag checks and the value checks are split. A failure flag returns an error, but
        // success with a null value falls through to an empty list. The awarded map is never
        // checked, so a null one just leaves every award null.
        return if (theAwardedAchievementsResponse.successFlag
            && theAchievementCommonsResponse.successFlag
            && theAchievementDefinitionsResponse.successFlag
            && theTrophyCaseResponse.successFlag
        ) {
            if (theAchievementCommonsValues != null
                && theAchievementDefinitionsValues != null
                && theTrophies != null
            ) {
                val theAchievements = mutableListOf<Achievement>()
                val location = LocationLookup.findLocation(this.locationId)
                val parentLocation = if (location != null) LocationLookup.findParentLocation(location) else null
                // The root is resolved from the parent, so a location whose parent cannot be found
                // also gets a null park name.
                val rootLocation = if (parentLocation != null) LocationLookup.findRootLocation(parentLocation) else null

                // Iterating definitions rather than awards is what brings in achievements with no
                // award; definitions without a common entry are skipped.
                theAchievementDefinitionsValues.forEach { (key, value) ->
                    val common = theAchievementCommonsValues[key]

                    if (common != null) {
                        val achievedValue = theAwardedAchievementsValues?.get(key)
                        val achievement = Achievement.create(
                            id = key,
                            locationId = this.locationId,
                            locationName = location?.name,
                            locationNameKey = location?.nameKey,
                            landName = parentLocation?.name,
                            parkName = rootLocation?.name,
                            common = common,
                            definition = value,
                            award = achievedValue,
                            theme = null,
                            trophyCase = theTrophies,
                        )

                        theAchievements.add(achievement)
                    }
                }

                val baseComparator = LocationAchievementBaseComparator()

                // sortWith sorts in place and reverse then flips the list. The final order is
                // therefore descending under the comparator, and entries it ranks equal come out
                // in reverse insertion order.
                theAchievements.sortWith(LocationAchievementComparator(baseComparator))
                theAchievements.reverse()

                Response2(theAchievements)
            } else {
                Response2(emptyList<Achievement>())
            }
        } else {
            val theAwardedAchievementsErrorInformation = theAwardedAchievementsResponse.errorInformation
            val theAchievementCommonsErrorInformation = theAchievementCommonsResponse.errorInformation
            val theAchievementDefinitionsErrorInformation = theAchievementDefinitionsResponse.errorInformation
            val theTrophyCaseErrorInformation = theTrophyCaseResponse.errorInformation

            val theErrorInformation = theAwardedAchievementsErrorInformation
                ?: theAchievementCommonsErrorInformation
                ?: theAchievementDefinitionsErrorInformation
                ?: theTrophyCaseErrorInformation

            // The first non-null error information wins in the order awarded, commons,
            // definitions, trophy case.
            Response2<List<Achievement>>(success = false, errorInformation = theErrorInformation)
        }
    }
}
