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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameScreenTriviaTest {

    @After
    fun tearDown() {
        FirebaseApp.getInstance().delete()
    }

    /**
     * Job 11: a trivia game's page gets its location's categories in order and named, deals the
     * unanswered questions of a tag, records an answer and resets the tag's deck.
     */
    @Test
    fun thePageGetsCategoriesAndQuestionsOfATagAnswersAndResetsTheDeck() {
        bindUnityService()
        val database = FirebaseDatabase.getInstance().reference
        database.child("trivia/t1").setValue(mapOf("description" to "Park questions"))
        database.child("marker/mk/trivia/categories").setValue(mapOf(
            "rides" to mapOf("enabled" to true, "index" to 2), "food" to mapOf("enabled" to true, "index" to 1),
            "shows" to mapOf("enabled" to false, "index" to 0)))
        database.child("triviaCategory").setValue(mapOf("rides" to mapOf("nameKey" to "triviaRides", "tags" to mapOf("ride" to true)),
            "food" to mapOf("nameKey" to "triviaFood", "tags" to mapOf("food" to true)), "shows" to mapOf("nameKey" to "triviaShows")))
        database.child("localization/en-US/triviaRides").setValue("Rides")
        database.child("localization/en-US/triviaFood").setValue("Food")
        database.child("triviaQuestion").setValue(mapOf(
            "q1" to mapOf("type" to "choice", "tags" to mapOf("ride" to "Rides"), "questionData" to mapOf("text" to "How fast?")),
            "q2" to mapOf("type" to "choice", "tags" to mapOf("ride" to "Rides"), "questionData" to mapOf("text" to "How high?")),
            "q3" to mapOf("type" to "choice", "tags" to mapOf("food" to "Food"), "questionData" to mapOf("text" to "How sweet?"))))
        val intent = Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java)
            .putExtra(GameScreenActivity.EXTRA_GAME_ID, "t1").putExtra(GameScreenActivity.EXTRA_LOCATION_ID, "mk")
        val game = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup().get()
        val page = shadowOf(game.findViewById<WebView>(R.id.webView))
        val bridge = page.getJavascriptInterface("PlayApi") as PlayGameJSCommunication
        val ask = { id: String, command: String, payload: String ->
            bridge.postMessage("""{"reqId":"$id","command":"$command","type":"request","payload":$payload}""")
            idleUntil { page.lastEvaluatedJavascript?.contains(""""requestID":"$id"""") == true }
            JSONObject(page.lastEvaluatedJavascript.removePrefix("PlayApi.onMessage(").removeSuffix(")")).getJSONObject("payload")
        }
        val ridesDeck = """{"tagRequest":{"tags":["ride"],"type":"any"},"nQuestions":5}"""
        val questionIds = { id: String ->
            ask(id, "TRIVIA_QUESTIONS", ridesDeck).getJSONArray("questions").let { q -> (0 until q.length()).map { q.getJSONObject(it).getString("identifier") }.toSet() }
        }

        val categories = ask("1", "TRIVIA_INIT", "{}").getJSONArray("triviaCategories")
        assertEquals(listOf("Food", "Rides"), (0 until categories.length()).map { categories.getJSONObject(it).getString("name") })
        assertEquals("ride", categories.getJSONObject(1).getJSONArray("tags").getString(0))

        assertEquals(setOf("q1", "q2"), questionIds("2"))
        assertTrue(ask("3", "TRIVIA_ANSWER", """{"locationId":"mk","questionId":"q1","isCorrect":true,"tags":["ride"]}""").getBoolean("success"))
        val answers = { database.child("triviaAnswered").get().result.children.single() }
        assertEquals(true, answers().child("q1/isCorrect").value)
        assertEquals(setOf("q2"), questionIds("4"))

        ask("5", "TRIVIA_RESET_DECK", """{"tagRequest":{"tags":["ride"],"type":"any"}}""")
        assertFalse(database.child("triviaAnswered").get().result.hasChildren())
        assertEquals(setOf("q1", "q2"), questionIds("6"))
    }
}
