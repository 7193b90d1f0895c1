/*
 * Builds a single achievement view for one achievement at one location from six separately fetched
 * responses. combine casts each untyped argument to its Response2 type and checks every success
 * flag and the required values. It then resolves the location, region and country through
 * LocationLookup and picks the theme from the theme map. When this achievement is not yet awarded
 * here, but its definition links it to another achievement awarded at flagged locations, it is
 * marked non-location-specific and takes that award's issued date. Any failed check instead
 * returns a failed Response2 carrying the first error found.
 */
package app.achievement2

import app.result.Response2
import app.util2.LocationLookup
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseTab
import com.evtetec.play.api.database.achievement.model.AchievementAwardedEntity
import com.evtetec.play.api.database.achievement.model.AchievementCommonEntity
import com.evtetec.play.api.database.achievement.model.AchievementDefinitionEntity
import com.evtetec.play.api.database.theme.model.AchievementThemeEntity
import com.evtetec.play.api.database.theme.model.ThemeEntity
import functions.SixWayCombiner

/**
 * Both constructor values are fixed per instance and passed unchanged into Achievement.create;
 * locationId is also the key for the location lookup.
 */
class AchievementCombiner(private val achievementId: String, private val locationId: String) : SixWayCombiner {

    override fun combine(
        awardedAchievementResponse: Any?,
        achievementCommonResponse: Any?,
        achievementDefinitionResponse: Any?,
        themeResponse: Any?,
        trophyCaseResponse: Any?,
        allAwardedAchievementResponse: Any?,
    ): Response2<Achievement> {

        // These casts are unchecked: generic types are erased, so only the Response2 class is
        // checked here, and a null argument or a non-Response2 one throws rather than producing a
        // failed result.
        val response2AwardedAchievementResponse = awardedAchievementResponse as Response2<AchievementAwardedEntity>
        val response2AchievementCommonResponse = achievementCommonResponse as Response2<AchievementCommonEntity>
        val response2AchievementDefinitionResponse = achievementDefinitionResponse as Response2<AchievementDefinitionEntity>
        val response2ThemeResponse = themeResponse as Response2<HashMap<String, ThemeEntity>>
        val response2TrophyModelResponse = trophyCaseResponse as Response2<HashMap<String, TrophyCaseTab>>
        val response2AllAwardedAchievementResponse = allAwardedAchievementResponse as Response2<HashMap<String, HashMap<String, AchievementAwardedEntity>>>

        val achievementCommonEntity = response2AchievementCommonResponse.resultValue
        val achievementDefinitionEntity = response2AchievementDefinitionResponse.resultValue
        val themeModel = response2ThemeResponse.resultValue
        val trophyModel = response2TrophyModelResponse.resultValue
        val awardedAchievementOverview = response2AllAwardedAchievementResponse.resultValue


        // All six responses must succeed, but only four values must be present, so a null awarded
        // value or theme map still yields an achievement. On failure the error is taken from
        // common, definition, theme, trophy, all-awarded, then awarded, and can be null when every flag is
        // true but a value is missing.
        return if (response2AchievementCommonResponse.successFlag &&
            response2AchievementDefinitionResponse.successFlag &&
            response2AwardedAchievementResponse.successFlag &&
            response2TrophyModelResponse.successFlag &&
            response2ThemeResponse.successFlag &&
            response2AllAwardedAchievementResponse.successFlag &&
            achievementCommonEntity != null &&
            achievementDefinitionEntity != null &&
            trophyModel != null &&
            awardedAchievementOverview != null
        ) {
            val location = LocationLookup.findLocation(locationId)
            // The theme is keyed by the common entity's theme field; a null theme map or a missing
            // key leaves achievementTheme null, and it is passed on as null.
            val achievementTheme: AchievementThemeEntity? = themeModel?.get(achievementCommonEntity.theme)?.achievement
            // Region and country are resolved in a chain, so an unknown location leaves both null,
            // and an unknown region leaves only country null.
            val region = location?.let { LocationLookup.findRegion(it) }
            val country = region?.let { LocationLookup.findCountry(it) }
            val secretAchievementLinkedKey = achievementDefinitionEntity.achievementLinkedKey
            val secretLinkedLocationKey = achievementDefinitionEntity.achievementLinkedLocationKey

            var nonLocationSpecificAchievement = false
            var secretAchievementEarnedDateKey: String? = null
            // The linked-award check needs a non-empty map of location keys and a non-null linked
            // achievement key, and it runs only when this achievement has no awarded entity of its
            // own.
            if (!secretLinkedLocationKey.isNullOrEmpty() && secretAchievementLinkedKey != null) {
                if (response2AwardedAchievementResponse.resultValue == null) {
                    // Only location keys flagged true are kept, so {north=true, south=false} gives
                    // [north].
                    val filterAchievementLocationKeys: List<String?> =
                        secretLinkedLocationKey.filter { (_, v) -> v }.keys.toList()

                    // Keeps the all-awarded entries whose location is flagged and whose awarded
                    // map holds the linked achievement, so getValue below always finds its key.
                    val achievementLinkedLocations = awardedAchievementOverview.filter {
                        filterAchievementLocationKeys.contains(it.key)
                    }.filter {
                        it.value.containsKey(secretAchievementLinkedKey)
                    }

                    if (achievementLinkedLocations.isNotEmpty()) {
                        nonLocationSpecificAchievement = true
                        // The date comes from the linked achievement in the first matching location. With
                        // HashMap iteration order, which match that is is not fixed.
                        secretAchievementEarnedDateKey =
                            achievementLinkedLocations.values.first().getValue(secretAchievementLinkedKey).issuedDate
                    }
                }
            }

            // The awarded value may still be null here; it goes to Achievement.create together
            // with the derived flag and date.
            Response2(
                Achievement.create(achievementId,
                    locationId,
                    location?.name,
                    location?.nameKey,
                    region?.name,
                    country?.name,
                    achievementCommonEntity,
                    achievementDefinitionEntity,
                    response2AwardedAchievementResponse.resultValue,
                    achievementTheme,
                    trophyModel,
                    nonLocationSpecificAchievement,
                    secretAchievementEarnedDateKey)
            )
        } else {
            // return first non-null error object from the responses
            Response2(
                success = false,
                errorInformation = response2AchievementCommonResponse.errorInformation
                    ?: response2AchievementDefinitionResponse.errorInformation
                    ?: response2ThemeResponse.errorInformation
                    ?: response2TrophyModelResponse.errorInformation
                    ?: response2AllAwardedAchievementResponse.errorInformation
                    ?: response2AwardedAchievementResponse.errorInformation
            )
        }
    }
}
