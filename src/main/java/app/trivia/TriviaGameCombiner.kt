/*
 * Builds a Game for one trivia location from five Response2 results: the trivia data, the marker,
 * the user's progress, and two achievement lists. The call fails only if the trivia or marker
 * response failed or the trivia value is null. A missing progress or achievement value just leaves
 * the related fields null or empty. The title, daily score, relaunch name and achievements come
 * from the marker, from a location looked up by the constructor's locationId, and from today's
 * date.
 */
package app.trivia

import app.result.Response2
import app.util2.Clock
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.game.model.GameLocalization
import com.evtetec.play.api.database.game.model.GameVersion
import com.evtetec.play.api.database.gameboard.model.MarkerEntity
import com.evtetec.play.api.database.gameboard.model.Sponsor
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.api.database.trivia.model.TriviaEntity
import com.evtetec.play.api.database.trivia.model.TriviaProgress
import dates.format
import dates.parseDate
import functions.GameCombiner
import app.util2.LocationLookup

class TriviaGameCombiner(private val locationId: String) : GameCombiner {
    override fun combine(triviaResponse: Any?, markerLocationResponse: Any?, triviaProgressResponse: Any?, achievementsResponse: Any?, parkAchievementsResponse: Any?): Any {
        // These casts check only the Response2 class at run time. The generic element types are
        // unchecked, so a wrong payload type fails later, when its values are read.
        triviaProgressResponse as Response2<TriviaProgress>
        markerLocationResponse as Response2<MarkerEntity>
        achievementsResponse as Response2<List<Achievement>>
        triviaResponse as Response2<TriviaEntity>
        parkAchievementsResponse as Response2<List<Achievement>>

        val triviaEntity: TriviaEntity? = triviaResponse.resultValue
        return if (triviaResponse.successFlag && markerLocationResponse.successFlag && triviaEntity != null) {
            val triviaProgressEntity: TriviaProgress? = triviaProgressResponse.resultValue
            val markerEntity: MarkerEntity? = markerLocationResponse.resultValue
            val location: Location? = LocationLookup.findLocation(locationId)
            // Daily scores are keyed by today's date, formatted by the dates helper. No progress
            // record, or no entry for today, leaves the score null.
            val score: Int? = triviaProgressEntity?.dailyScores?.get(String.format(date = Clock.now()))
            // A hub marker takes precedence over any looked-up location, so a hub always gets the
            // fixed name. Otherwise the location name is used when the lookup finds one.
            val name: String = when {
                markerEntity?.hub == true -> "Example Resorts"
                location != null -> location.name
                else -> "Example Resorts"
            }
            // Appends a Trivia suffix unless the name already contains it. For example, Harbor
            // becomes Harbor Trivia, while Harbor Trivia stays as it is.
            val gameName: String = if (name.contains("Trivia")) name else "$name Trivia"
            // The hub location is only used for relaunchName below, which is set only for hub
            // markers.
            val hubLocation: Location? = if (location == null) null else LocationLookup.findHubLocation(location)

            // Only achievements whose tag marks them as trivia are kept, and a null tag counts as
            // not trivia. A missing list from either response adds nothing, so the result is the
            // location's trivia achievements followed by the park's.
            val achievementsWithTriviaTag = achievementsResponse.resultValue?.filter { it.tag?.trivia == true } ?: emptyList()
            val parkAchievementsTrivia = parkAchievementsResponse.resultValue?.filter { it.tag?.trivia == true }
            val finalAchievements = achievementsWithTriviaTag + (parkAchievementsTrivia ?: emptyList())

            // Marker values take priority over trivia values for the description. lastPlayed is
            // parsed from the progress update time only when that time is present.
            val game = Game(
                    key = triviaEntity.key,
                    title = gameName,
                    description = markerEntity?.description ?: triviaEntity.description,
                    backgroundColor = markerEntity?.backgroundColor,
                    heroImage = markerEntity?.heroImage,
                    achievements = finalAchievements,
                    version = triviaEntity.version?.current?.let { GameVersion(it) },
                    gameAccessible = triviaEntity.isGameAccessible,
                    playEnabled = true,
                    maxPlayers = triviaEntity.maxPlayers,
                    minPlayers = triviaEntity.minPlayers,
                    lastPlayed = triviaProgressEntity?.updated?.let(::parseDate),
                    highScore = triviaProgressEntity?.highscore,
                    dailyHighScore = score,
                    locationId = locationId,
                    showScore = triviaEntity.showScore,
                    sponsor = markerEntity?.sponsorData?.let { Sponsor(it) },
                    relaunchName = if (markerEntity?.hub == true && hubLocation != null) hubLocation.name else null,
                    localization = GameLocalization.parse(triviaEntity.localization, markerEntity?.localization),
                    trivia = markerEntity?.trivia
            )

            Response2(game)
        } else {
            // Reports the first non-null error, in the order trivia, marker, progress, achievements.
            Response2<Game>(null, false, triviaResponse.errorInformation ?: markerLocationResponse.errorInformation
            ?: triviaProgressResponse.errorInformation ?: achievementsResponse.errorInformation)
        }
    }
}
