/*
 * Robolectric tests that drive the game screen's trivia commands through the JavaScript bridge its
 * WebView registers as "PlayApi". Before each test, openTrivia writes location, marker, category,
 * localization and question records to the Firebase Realtime Database, binds the Unity service and
 * launches GameScreenActivity for game t1 at location mk. Every request goes through ask, which
 * posts a JSON message, waits for the reply carrying that request's id and parses it. The tests
 * check the replies and also read back the database paths the screen writes, triviaAnswered and
 * triviaProgress. tearDown deletes the default FirebaseApp after each test.
 */
package com.evtetec.play.ui.gamescreen

import android.content.Intent
import android.webkit.WebView
import com.evtetec.play.R
import com.evtetec.play.ui.achievement.idleUntil
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameScreenTriviaTest {

    /**
     * A getter, so FirebaseDatabase.getInstance() is called again on every access instead of
     * holding one reference.
     */
    private val database get() = FirebaseDatabase.getInstance().reference
    /**
     * The object the activity registered under "PlayApi"; ask posts every request to it.
     */
    private lateinit var bridge: PlayGameJSCommunication
    /**
     * The WebView's shadow, whose lastEvaluatedJavascript holds the screen's latest reply to the
     * page.
     */
    private lateinit var page: org.robolectric.shadows.ShadowWebView

    /** The trivia game t1 at the park mk, its categories, their questions, and its screen opened. */
    @Before
    fun openTrivia() {
        // Registers a binder for the Unity service intent before the activity starts, since
        // Robolectric binds no service by itself.
        bindUnityService()
        // mk is the location passed as EXTRA_LOCATION_ID; its name comes back as "playerLocation"
        // from TRIVIA_INIT.
        database.child("location/mk").setValue(mapOf("type" to "Park", "name" to "Kingdom Park"))
        database.child("trivia/t1").setValue(mapOf("description" to "Park questions"))
        // The marker enables food (index 1) and rides (index 2) and disables shows (index 0); the
        // first test expects only Food then Rides, so disabled categories are dropped and the rest
        // are ordered by ascending index.
        database.child("marker/mk").setValue(mapOf("backgroundColor" to "112233", "strokeColor" to "445566", "trivia" to mapOf("categories" to mapOf(
            "rides" to mapOf("enabled" to true, "index" to 2), "food" to mapOf("enabled" to true, "index" to 1),
            "shows" to mapOf("enabled" to false, "index" to 0)))))
        // rides carries the tag, stroke colour, logo asset and logoHeight that TRIVIA_ASSETS
        // reads; food carries only a tag; shows has a nameKey with no localization entry.
        database.child("triviaCategory").setValue(mapOf("rides" to mapOf("nameKey" to "triviaRides", "tags" to mapOf("ride" to true),
            "colorPalette" to mapOf("strokeColor" to "#ABCDEF"), "assets" to mapOf("logo" to "https://cdn.example/logo.png"),
            "config" to mapOf("logoHeight" to "40")),
            "food" to mapOf("nameKey" to "triviaFood", "tags" to mapOf("food" to true)), "shows" to mapOf("nameKey" to "triviaShows")))
        // These en-US strings are what each category's nameKey resolves to in the "name" field of
        // TRIVIA_INIT.
        database.child("localization/en-US/triviaRides").setValue("Rides")
        database.child("localization/en-US/triviaFood").setValue("Food")
        // q1 and q2 carry the ride tag and q3 only the food tag, so a deck asked for "ride" deals
        // q1 and q2 and never q3.
        database.child("triviaTypedTaggedQuestion").setValue(mapOf(
            "q1" to mapOf("type" to "choice", "tags" to mapOf("ride" to "Rides"), "questionData" to mapOf("text" to "How fast?")),
            "q2" to mapOf("type" to "choice", "tags" to mapOf("ride" to "Rides"), "questionData" to mapOf("text" to "How high?")),
            "q3" to mapOf("type" to "choice", "tags" to mapOf("food" to "Food"), "questionData" to mapOf("text" to "How sweet?"))))
        // q4 and q5 are read by id; q5 has no otherAnswers, and the expected reply omits that key
        // for it.
        database.child("triviaQuestion").setValue(mapOf(
            "q4" to mapOf("question" to "How fast?", "points" to 10, "correctAnswer" to "Very", "otherAnswers" to mapOf("a" to "Not"), "tags" to mapOf("ride" to true)),
            "q5" to mapOf("question" to "How high?", "points" to 5, "correctAnswer" to "High", "tags" to mapOf("ride" to true))))
        // Game t1 and location mk select the trivia records seeded above.
        val intent = Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java)
            .putExtra(GameScreenActivity.EXTRA_GAME_ID, "t1").putExtra(GameScreenActivity.EXTRA_LOCATION_ID, "mk")
        // setup() takes the activity through create, start and resume, so the WebView and its
        // bridge exist before the next lines read them.
        val game = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup().get()
        page = shadowOf(game.findViewById<WebView>(R.id.webView))
        // The cast works because getJavascriptInterface returns the object the activity passed to
        // addJavascriptInterface.
        bridge = page.getJavascriptInterface("PlayApi") as PlayGameJSCommunication
    }

    @After
    fun tearDown() {
        // Deletes the default app that the test's database calls used.
        FirebaseApp.getInstance().delete()
    }

    /** The page's request and the screen's whole answer to it, once given. */
    private fun ask(id: String, command: String, payload: String): JSONObject {
        // The payload is put into the message as raw JSON text, and id and command are not
        // escaped, so each must be valid inside a JSON string.
        bridge.postMessage("""{"reqId":"$id","command":"$command","type":"request","payload":$payload}""")
        // The reply names the request as "requestID" (the request used "reqId"); waiting for this
        // id keeps an earlier reply from being parsed as this one.
        idleUntil { page.lastEvaluatedJavascript?.contains(""""requestID":"$id"""") == true }
        // Strips the PlayApi.onMessage( … ) wrapper so that only the JSON argument remains to
        // parse.
        return JSONObject(page.lastEvaluatedJavascript.removePrefix("PlayApi.onMessage(").removeSuffix(")"))
    }

    /**
     * Asks for up to 5 questions with the ride tag; only two exist, so every unanswered ride
     * question comes back.
     */
    private val ridesDeck = """{"tagRequest":{"tags":["ride"],"type":"any"},"nQuestions":5}"""

    /**
     * Collects the dealt identifiers into a set, so the checks ignore the order of the deal.
     */
    private fun questionIds(id: String) = ask(id, "TRIVIA_QUESTIONS", ridesDeck).getJSONObject("payload").getJSONArray("questions")
        .let { q -> (0 until q.length()).map { q.getJSONObject(it).getString("identifier") }.toSet() }

    /**
     * A trivia game's page gets its location's categories in order and named, with the player,
     * deals the unanswered questions of a tag, records an answer and resets the tag's deck.
     */
    @Test
    fun thePageGetsCategoriesAndQuestionsOfATagAnswersAndResetsTheDeck() {
        // TRIVIA_INIT takes an empty payload object.
        val init = ask("1", "TRIVIA_INIT", "{}").getJSONObject("payload")
        val categories = init.getJSONArray("triviaCategories")
        // Food (index 1) comes before Rides (index 2), and disabled shows is absent.
        assertEquals(listOf("Food", "Rides"), (0 until categories.length()).map { categories.getJSONObject(it).getString("name") })
        // Position 1 is rides; its tags map's keys arrive as an array, here ["ride"].
        assertEquals("ride", categories.getJSONObject(1).getJSONArray("tags").getString(0))
        assertEquals("Kingdom Park", init.getString("playerLocation"))
        // The whole init reply is the failure message, so a missing identifier shows what was
        // sent.
        assertTrue(init.toString(), init.getJSONObject("playerInfoRead").getJSONObject("playerInfo").getString("identifier").isNotEmpty())

        // With nothing answered, the deck deals both ride questions.
        assertEquals(setOf("q1", "q2"), questionIds("2"))
        // The answer names its location, question, correctness and tags; the reply's success flag
        // must be true.
        assertTrue(ask("3", "TRIVIA_ANSWER", """{"locationId":"mk","questionId":"q1","isCorrect":true,"tags":["ride"]}""").getJSONObject("payload").getBoolean("success"))
        // A lambda, so each call reads triviaAnswered afresh; single() requires exactly one child
        // under it, and q1's answer is stored beneath that child.
        val answers = { database.child("triviaAnswered").get().result.children.single() }
        assertEquals(true, answers().child("q1/isCorrect").value)
        // Once q1 is answered, the deck deals only q2.
        assertEquals(setOf("q2"), questionIds("4"))

        // Resetting the ride deck removes every answer under triviaAnswered, so both questions are
        // dealt again.
        ask("5", "TRIVIA_RESET_DECK", """{"tagRequest":{"tags":["ride"],"type":"any"}}""")
        assertFalse(database.child("triviaAnswered").get().result.hasChildren())
        assertEquals(setOf("q1", "q2"), questionIds("6"))
    }

    /**
     * A round's answers are saved to the guest's progress in the category and read back with
     * its history; questions are counted, read and reset by id; the category's look is read.
     */
    @Test
    fun theProgressIsSavedAndReadBackAndQuestionsAreReadByTheirIds() {
        // With no progress saved for rides yet, the reply's status is "error" rather than an empty
        // progress.
        assertEquals("error", ask("1", "TRIVIA_PROGRESS", """{"contentId":"rides"}""").getString("status"))
        // Saves one round: q1 worth 10 points answered correctly, and q2 worth 5 answered wrongly.
        ask("2", "TRIVIA_PROGRESS_ADD_STATS", """{"contentId":"rides","stats":[
            {"questionId":"q1","dateAnswered":"2026-12-17","points":10,"isCorrect":true,"numberRound":1,"numberQuestion":1},
            {"questionId":"q2","dateAnswered":"2026-12-17","points":5,"isCorrect":false,"numberRound":1,"numberQuestion":2}]}""")
        // The reply's highscore is 10, equal to the points of the one correct answer.
        val progress = ask("3", "TRIVIA_PROGRESS", """{"contentId":"rides"}""").getJSONObject("payload").getJSONObject("progress")
        assertEquals(10, progress.getInt("highscore"))
        assertEquals(setOf("q1", "q2"), progress.getJSONArray("stats").let { s -> (0 until s.length()).map { s.getJSONObject(it).getString("questionId") }.toSet() })
        // A past round, as the guest's progress keeps it.
        database.child("triviaProgress").get().result.children.single().ref.child("rides/history/2026-12-01")
            .setValue(mapOf("highscore" to 30, "stats" to mapOf<String, Any>()))
        // Each entry under rides/history comes back with its key as "date".
        val history = ask("4", "TRIVIA_PROGRESS_HISTORY", """{"contentId":"rides"}""").getJSONObject("payload").getJSONArray("histories")
        assertEquals("2026-12-01", history.getJSONObject(0).getString("date"))

        // Only q1 and q2 are typed ride questions of type choice; q4 and q5 carry the ride tag but
        // sit under triviaQuestion and are not counted, giving 2.
        assertEquals(2, ask("5", "TRIVIA_QUESTION_COUNT", """{"tagRequest":{"tags":["ride"],"type":"any"},"types":["choice"]}""")
            .getJSONObject("payload").getInt("numberOfQuestions"))
        // q9 does not exist and is dropped without an error; q4 and q5 keep their request order,
        // and q4's otherAnswers map becomes an array of its values.
        val question = ask("6", "TRIVIA_QUESTIONS_BY_ID", """{"identifiers":["q4","q9","q5"]}""").getJSONObject("payload").getJSONArray("questions")
        assertEquals("""[{"identifier":"q4","question":"How fast?","points":10,"correctAnswer":"Very","otherAnswers":["Not"]},""" +
            """{"identifier":"q5","question":"How high?","points":5,"correctAnswer":"High"}]""", question.toString())
        // q1, a question the deck deals, answered and reset by its id.
        ask("7", "TRIVIA_ANSWER", """{"locationId":"mk","questionId":"q1","isCorrect":true}""")
        // Because q9 is missing, success is false and q9 is listed in questionNotFound, yet q1's
        // answer is still cleared.
        val reset = ask("8", "TRIVIA_RESET_QUESTIONS_BY_ID", """{"identifiers":["q1","q9"]}""").getJSONObject("payload")
        assertEquals("""{"success":false,"questionNotFound":["q9"]}""", reset.toString())
        assertFalse(database.child("triviaAnswered").get().result.hasChildren())

        // The background colour is the marker's with a "#" prepended (112233 becomes #112233); the
        // stroke colour is the category palette's rather than the marker's 445566; each asset
        // becomes a name/url pair, and org.json writes "/" as "\/".
        val assets = ask("9", "TRIVIA_ASSETS", """{"identifier":"rides"}""").getJSONObject("payload")
        assertEquals("""{"backgroundColor":"#112233","strokeColor":"#ABCDEF","remainingStrokeColor":"#","images":[{"name":"logo","url":"https:\/\/cdn.example\/logo.png"}],"logoHeight":"40"}""", assets.toString())
    }
}
