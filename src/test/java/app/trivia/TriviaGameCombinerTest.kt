/*
 * Tests TriviaGameCombiner.combine with five Response2 inputs in order: the trivia, its marker,
 * the progress, the location's achievements and the park's achievements. The success case checks
 * the Game's title, description, scores and filtered achievement list. The failure case checks
 * that an unsuccessful trivia read gives an unsuccessful result carrying its error text.
 */
package app.trivia

import app.result.Response2
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.AchievementTag
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.gameboard.model.MarkerEntity
import com.evtetec.play.api.database.trivia.model.TriviaEntity
import com.evtetec.play.api.database.trivia.model.TriviaProgress
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TriviaGameCombinerTest {

    /**
     * Only the first AchievementTag flag varies; it marks the achievement as trivia.
     */
    private fun achievement(id: String, trivia: Boolean) = Achievement(id = id, locationId = "mk", title = id,
        earnDescription = "", description = "", type = null, commonType = null, image = id, earned = false,
        attractionName = null, attractionNameKey = null, landName = null, parkName = null, tabId = null,
        sectionLocationId = null, visibility = "visible", preEarnDescription = null, postEarnDescription = null,
        tag = AchievementTag(trivia, false, false, false, false), theme = null)

    /**
     * A park's trivia game is named after its location, described by its marker, scored
     * today from the progress, and lists only trivia achievements, the location's before the park's.
     */
    @Test
    fun theTriviaGameCombinesTriviaMarkerProgressAndTriviaAchievements() {
        // The locations as the Application reads them at its start.
        val locations = FirebaseDatabase.getInstance().reference.child("location")
        // Park mk under resort wdw; the game title is built from mk's name.
        locations.child("wdw").setValue(mapOf("type" to "Resort", "name" to "World Resort"))
        locations.child("mk").setValue(mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "wdw"))
        // Today's date in the yyyy-MM-dd form used as the key for the daily score.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // A best of 40 and a score of 12 under today's key; the assertions read these values back.
        val progress = Response2(TriviaProgress("mk", false, 40, emptyList(), mapOf(today to 12), "2026-12-17T09:00:00Z"))

        // combine's result is cast to Response2<Game>, which the compiler cannot check.
        @Suppress("UNCHECKED_CAST")
        val game = (TriviaGameCombiner("mk").combine(Response2(TriviaEntity(key = "t1", description = "Questions")),
            Response2(MarkerEntity(description = "Answer in the park")), progress,
            Response2(listOf(achievement("a1", true), achievement("a2", false))), Response2(listOf(achievement("p1", true))))
            as Response2<Game>).resultValue!!

        // The title is the park's name followed by " Trivia".
        assertEquals("Kingdom Park Trivia", game.title)
        // The description comes from the marker, not from the trivia record.
        assertEquals("Answer in the park", game.description)
        // The daily score is taken from today's entry.
        assertEquals(12, game.dailyHighScore)
        assertEquals(40, game.highScore)
        assertNotNull(game.lastPlayed)
        // a2 is not trivia and is dropped; the location's a1 comes before the park's p1.
        assertEquals(listOf("a1", "p1"), game.achievements!!.map { it.id })

        // A failed trivia read gives no game, and its error is passed on.
        val failed = TriviaGameCombiner("mk").combine(Response2<TriviaEntity>(null, false, "offline"), Response2(MarkerEntity()),
            progress, Response2(emptyList<Achievement>()), Response2(emptyList<Achievement>())) as Response2<*>
        // The failed trivia read makes the whole result unsuccessful even though the other inputs
        // succeeded.
        assertFalse(failed.successFlag)
        // The trivia read's error text is passed through unchanged.
        assertEquals("offline", failed.errorInformation)
    }
}
