/*
 * Assembles one Achievement for the achievement id and location id given at construction.
 * Single-entity responses for the award, common data and definition are combined with the theme
 * map and trophy case. Location, parent and root names come from LocationLookup. Success yields a
 * Response2 holding that achievement. Any failed flag, or a missing common, definition or trophy
 * case, yields a failed Response2 with the first error information found.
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

class SingleAchievementLoader constructor(
    private val achievementId: String,
    private val locationId: String,
) : GameCombiner {

    override fun combine(
        awardedAchievementResponse: Any?,
        achievementCommonResponse: Any?,
        achievementDefinitionResponse: Any?,
        themeResponse: Any?,
        trophyCaseResponse: Any?,
    ): Any {
        // Each response holds a single entity rather than a map, so only the theme needs a keyed
        // lookup.
        val theAwardedAchievementResponse = awardedAchievementResponse as Response2<AchievementAwardedEntity>
        val theAchievementCommonsResponse = achievementCommonResponse as Response2<AchievementCommonEntity>
        val theAchievementDefinitionsResponse = achievementDefinitionResponse as Response2<AchievementDefinitionEntity>
        val theThemeResponse = themeResponse as Response2<Map<String, ThemeEntity>>
        val theTrophyCaseResponse = trophyCaseResponse as Response2<HashMap<String, TrophyCaseTab>>

        val theAwardedAchievementsValues = theAwardedAchievementResponse.resultValue
        val theAchievementCommonsValues = theAchievementCommonsResponse.resultValue
        val theAchievementDefinitionsValues = theAchievementDefinitionsResponse.resultValue
        val theThemeValues = theThemeResponse.resultValue
        val theTrophies = theTrophyCaseResponse.resultValue

        // The award value is not required: a successful response with no award still builds the
        // achievement, passing a null award. The theme map may also be null, which leaves the
        // theme null.
        return if (theAchievementCommonsResponse.successFlag
            && theAchievementDefinitionsResponse.successFlag
            && theAwardedAchievementResponse.successFlag
            && theTrophyCaseResponse.successFlag
            && theThemeResponse.successFlag
            && theAchievementCommonsValues != null
            && theAchievementDefinitionsValues != null
            && theTrophies != null
        ) {
            val location = LocationLookup.findLocation(this.locationId)
            // The theme is chosen by the common entry's theme key; a key absent from the map gives
            // a null theme.
            val theme = theThemeValues?.get(theAchievementCommonsValues.theme)
            val parentLocation = if (location != null) LocationLookup.findParentLocation(location) else null
            // The root is resolved from the parent, so both landName and parkName are null
            // whenever the parent lookup returns null.
            val rootLocation = if (parentLocation != null) LocationLookup.findRootLocation(parentLocation) else null
            val achievement = Achievement.create(
                id = this.achievementId,
                locationId = this.locationId,
                locationName = location?.name,
                locationNameKey = location?.nameKey,
                landName = parentLocation?.name,
                parkName = rootLocation?.name,
                common = theAchievementCommonsValues,
                definition = theAchievementDefinitionsValues,
                award = theAwardedAchievementsValues,
                theme = theme?.achievement,
                trophyCase = theTrophies,
            )

            // Unlike the list-building combiners, the success value here is a single Achievement,
            // not a list.
            Response2(achievement)
        } else {
            val theAchievementCommonsErrorInformation = theAchievementCommonsResponse.errorInformation
            val theAchievementDefinitionsErrorInformation = theAchievementDefinitionsResponse.errorInformation
            val theThemeErrorInformation = theThemeResponse.errorInformation
            val theTrophyCaseErrorInformation = theTrophyCaseResponse.errorInformation
            val theAwardedAchievementErrorInformation = theAwardedAchievementResponse.errorInformation

            // The first non-null error is taken in the order commons, definitions, theme, trophy
            // case, awarded.
            val theErrorInformation = theAchievementCommonsErrorInformation
                ?: theAchievementDefinitionsErrorInformation
                ?: theThemeErrorInformation
                ?: theTrophyCaseErrorInformation
                ?: theAwardedAchievementErrorInformation

            Response2<Achievement>(success = false, errorInformation = theErrorInformation)
        }
    }
}
