/*
 * Drives GameScreenActivity through the "PlayApi" bridge of its WebView. Each test opens the
 * screen as game g7 and hands PlayGameJSCommunication a JSON request the way the page would. It
 * then idles the main looper and reads the last script the screen evaluated as the answer.
 * writeGames seeds the database with two games, their achievements, g7's packs and an unpacked
 * bundle, and the tests that need this data call it before open. Replies echo the request number
 * as "requestID", while pushed events are checked by their "requestType" and payload.
 */
package com.evtetec.play.ui.gamescreen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.asset.completeBundleDownload
import com.evtetec.play.R
import com.evtetec.play.ui.achievement.idleUntil
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import helper.AssetHelper
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class GameScreenActivityTest {

    /** The device binds the declared Unity service for the game screen; Robolectric binds none itself. */
    @Before
    fun unity() {
        bindUnityService()
    }

    @After
    fun tearDown() {
        // Deleting the default FirebaseApp drops what this test wrote, so the next screen starts
        // without it.
        FirebaseApp.getInstance().delete()
    }

    private lateinit var game: GameScreenActivity

    /**
     * Every screen here is game g7, whatever the caller's intent carries; the returned shadow
     * records what the screen loads and evaluates in its WebView.
     */
    private fun open(intent: Intent): ShadowWebView {
        game = Robolectric.buildActivity(GameScreenActivity::class.java, intent.putExtra(GameScreenActivity.EXTRA_GAME_ID, "g7")).setup().get()
        return shadowOf(game.findViewById<WebView>(R.id.webView))
    }

    /** The page's request through its bridge, as the page sends it; what the screen last sent the page. */
    private fun ShadowWebView.post(requestId: Int, command: String, payload: String = "{}"): String {
        (getJavascriptInterface("PlayApi") as PlayGameJSCommunication)
            .postMessage("""{"reqId":"$requestId","command":"$command","type":"request","payload":$payload}""")
        // Idling lets the screen handle the request and evaluate its reply before it is read. A
        // request that sends nothing leaves an earlier script, or an empty string, to be returned.
        shadowOf(Looper.getMainLooper()).idle()
        return lastEvaluatedJavascript.orEmpty()
    }

    /** The screen's answer to the request. */
    private fun ShadowWebView.ask(requestId: Int, command: String, payload: String = "{}") =
        post(requestId, command, payload).also { assertTrue(it, it.contains(""""requestID":"$requestId"""")) }

    /** Two games with their achievements; the first's packs each ask for one of its achievements, its bundle holds its page. */
    private fun writeGames(): File {
        val app = RuntimeEnvironment.getApplication()
        val root = FirebaseDatabase.getInstance().reference
        // g7 has the single location castle, an init config with the hints toggle, and an asset it
        // calls hero whose assetId is a1. g8 sits at lagoon, so lagoon's achievements belong to
        // another game.
        root.child("game/g7").setValue(mapOf("title" to "Space Hunt", "locations" to mapOf("castle" to "castle"),
            "config" to mapOf("init" to mapOf("toggles" to mapOf("hints" to true))), "assets" to mapOf("hero" to mapOf("assetId" to "a1"))))
        root.child("game/g8").setValue(mapOf("title" to "Lagoon Run", "locations" to mapOf("lagoon" to "lagoon")))
        // Each achievement gets a common entry and a definition under its location: star and moon
        // under castle, wave under lagoon.
        mapOf("castle" to listOf("star", "moon"), "lagoon" to listOf("wave")).forEach { (location, achievements) ->
            achievements.forEach {
                root.child("achievementCommon/$it").setValue(mapOf("title" to it, "type" to "game", "visibility" to "visible"))
                root.child("achievementDefinition/$location/$it").setValue(mapOf("imageName" to it))
            }
        }
        // associate builds starPack needing star and moonPack needing moon; freePack also names
        // moon but has requirementsEnabled false.
        root.child("gameContentRequirements/g7/packs").setValue(listOf("star", "moon").associate {
            "${it}Pack" to mapOf("requirementsEnabled" to true, "requirements" to mapOf("r1" to mapOf("type" to "achievement", "value" to it)))
        } + ("freePack" to mapOf("requirementsEnabled" to false, "requirements" to mapOf("r1" to mapOf("type" to "achievement", "value" to "moon")))))
        // The game's bundle, which the process start downloads and unpacks.
        root.child("asset/bundle/g7").setValue(mapOf("url" to "http://127.0.0.1/g7.zip", "version" to "3", "zipName" to "SpaceHunt"))
        root.child("asset/currentBundles/g7").setValue(mapOf("priority" to 1))
        // The keys are zip entry paths: a null value makes a folder, and text makes a file with
        // that content.
        completeBundleDownload(mapOf("g7/" to null, "g7/g7.bundle/" to null, "g7/g7.bundle/index.html" to "<html></html>",
            "g7/g7.bundle/levels/" to null, "g7/g7.bundle/levels/one.txt" to "level one"))
        // The bundle's filePath stays null until it has been unpacked, so the looper runs until it
        // is set.
        idleUntil { AssetHelper(app).bundles().single().filePath != null }
        return File(AssetHelper(app).bundles().single().filePath, "index.html")
    }

    /** A game of the database, its page in its bundle, starts, earns, unlocks by achievement and reads its files. */
    @Test
    fun theGameStartsEarnsAchievementsOpensContentByItsRequirementAndReadsItsBundle() {
        // The intent's data is the unpacked index.html, and the screen loads that file.
        val page = open(Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java).setData(Uri.fromFile(writeGames())))
        assertTrue(page.lastLoadedUrl.endsWith("g7.bundle/index.html"))

        val init = page.ask(1, "GAME_INIT")
        assertTrue(init, init.contains(""""gameDefinitionRead":{"title":"Space Hunt","identifier":"g7"}"""))
        // castle comes from g7's locations and the toggles from its config's init, both written by
        // writeGames.
        assertTrue(init, init.contains(""""gameLocation":"castle"""") && init.contains(""""toggles":{"hints":true}"""))

        val read = page.ask(2, "READ_ACHIEVEMENTS", """{"playerId":"p1"}""")
        assertTrue(read, read.contains("""{"identifier":"star","earned":false}""") && read.contains("""{"identifier":"moon","earned":false}"""))
        // wave is an achievement of g8's lagoon, so it is not among g7's.
        assertFalse(read, read.contains("wave"))
        val earned = page.ask(3, "GRANT_ACHIEVEMENT", """{"achievementId":"star","playersIds":["p1"]}""")
        assertTrue(earned, earned.contains("""{"identifier":"star","earned":true}"""))

        // p1 is selected before the access checks. Having earned star but not moon, p1 opens
        // starPack while moonPack stays locked.
        page.ask(4, "SET_PLAYERS", """{"players":[{"id":"p1","playerTag":"Ann","selected":true}]}""")
        assertTrue(page.ask(5, "CONTENT_ACCESS", """{"packID":"starPack"}""").contains(""""payload":{"identifier":"starPack","isUnlocked":true}"""))
        assertTrue(page.ask(6, "CONTENT_ACCESS", """{"packID":"moonPack"}""").contains(""""payload":{"identifier":"moonPack","isUnlocked":false}"""))

        val files = page.ask(7, "FILE_LIST")
        // File names are relative to the bundle folder, so levels/one.txt keeps its subfolder.
        assertTrue(files, files.contains(""""fileName":"levels/one.txt"""") && files.contains(""""fileName":"index.html""""))
        assertTrue(page.ask(8, "FILE_READ", """{"fileName":"levels/one.txt"}""").contains(""""data":"level one""""))
        assertTrue(page.ask(9, "FILE_READ", """{"fileName":"levels/two.txt"}""").contains(""""status":"error""""))

        // The game's data is its saved state, which the next start hands back.
        page.ask(10, "GAME_DATA", """{"data":"checkpoint 2"}""")
        // The second GAME_INIT carries the state saved by GAME_DATA, and 364 checks the text of
        // that same reply.
        assertTrue(page.ask(11, "GAME_INIT").contains(""""gameStateRead":{"updated":"""))
        assertTrue(page.lastEvaluatedJavascript.contains(""""state":"checkpoint 2""""))
    }

    /** A followed pack is told when a grant opens it; a pack whose requirements are off is open; a grant the game lacks fails. */
    @Test
    fun aFollowedPackIsToldWhenAGrantOpensIt() {
        // The also block runs writeGames before open builds the screen, so the database and bundle
        // are in place at start; this intent carries no data.
        val page = open(Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java).also { writeGames() })
        page.ask(1, "SET_PLAYERS", """{"players":[{"id":"p1","playerTag":"Ann","selected":true}]}""")
        // post is used rather than ask because the subscription is answered with a
        // CONTENT_ACCESS_CHANGED event. moonPack starts locked since p1 has no moon yet.
        val followed = page.post(2, "CONTENT_ACCESS", """{"event_type":"EVENT_TYPE_SUBSCRIBE","params":{"packID":"moonPack"}}""")
        assertTrue(followed, followed.contains(""""requestType":"CONTENT_ACCESS_CHANGED","type":"event","payload":{"identifier":"moonPack","isUnlocked":false}"""))
        // Granting moon to the selected p1 meets moonPack's requirement, and the screen pushes the
        // followed pack's new state unprompted.
        val opened = page.post(3, "GRANT_ACHIEVEMENT", """{"achievementId":"moon","playersIds":["p1"]}""")
        assertTrue(opened, opened.contains(""""requestType":"CONTENT_ACCESS_CHANGED","type":"event","payload":{"identifier":"moonPack","isUnlocked":true}"""))

        assertTrue(page.ask(4, "CONTENT_ACCESS", """{"packID":"freePack"}""").contains(""""isUnlocked":true"""))
        // wave belongs to g8, not the open game, so the grant fails.
        assertTrue(page.ask(5, "GRANT_ACHIEVEMENT", """{"achievementId":"wave","playersIds":["p1"]}""").contains(""""status":"error""""))
    }

    /** The page asks for the game's assets by the game's names for them; names of other characters are dropped. */
    @Test
    fun theGameAssetsAreReadByTheGamesNamesForThem() {
        val page = open(Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java).also { writeGames() })
        // hero is g7's name for asset a1, whose record is written here. "../x" is not a key of
        // g7's assets, so only hero comes back, under the game's own name.
        FirebaseDatabase.getInstance().reference.child("gameAssets/a1")
            .setValue(mapOf("id" to "a1", "url" to "https://cdn.example/hero.png", "md5" to "0f", "version" to "1"))
        page.post(1, "GAME_ASSETS", """{"assetIds":["hero","../x"]}""")
        // The asset reply comes later, so the looper runs until reply 1 appears.
        idleUntil { page.lastEvaluatedJavascript.orEmpty().contains(""""requestID":"1"""") }
        assertTrue(page.lastEvaluatedJavascript.contains(""""payload":{"assets":[{"id":"hero","url":"https://cdn.example/hero.png"}]}"""))
    }

    /**
     * The territory war's schedule and scores are read from its shard, an attraction's data
     * follows the guest experience shard, and the page's analytics reach the screen's tracker.
     */
    @Test
    fun theGameReadsTheShardsAndTracksItsEvents() {
        val page = open(Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java))
        val scores = """{"zone":"north","sequence":2,"date":"2026-12-20"}"""
        // Before the war's data is written, the request is answered with retry.
        assertTrue(page.ask(1, "TERRITORY_WAR_HISTORICAL_DATA", scores).contains(""""status":"retry""""))
        // The territory war and guest experience data live in separately named FirebaseApp
        // instances, each read through its own database.
        val war = FirebaseDatabase.getInstance(FirebaseApp.getInstance("Territory War")).reference
        war.child("scheduledTime/north").setValue("2026-12-24T18:00:00Z")
        // The scores sit under zone, date and sequence, the three values of the request.
        war.child("historicalData/north/2026-12-20/2").setValue(mapOf("factionOne" to 12, "factionTwo" to 9))
        assertTrue(page.ask(2, "TERRITORY_WAR_SCHEDULED_TIME", """{"zone":"north"}""").contains(""""payload":{"time":"2026-12-24T18:00:00Z"}"""))
        assertTrue(page.ask(3, "TERRITORY_WAR_HISTORICAL_DATA", scores).contains(""""payload":{"factionOne":12,"factionTwo":9}"""))

        val castle = FirebaseDatabase.getInstance(FirebaseApp.getInstance("Guest Experience Database")).reference.child("attraction/castle")
        castle.setValue(mapOf("wait" to 15))
        // Asking about an attraction follows it: the reply is a GUEST_EXPERIENCE_ATTRACTION_DATA
        // event, and writing a new wait at 411 pushes another event without a new request.
        assertTrue(page.post(4, "GUEST_EXPERIENCE_ATTRACTION", """{"attraction":"castle"}""")
            .contains(""""requestType":"GUEST_EXPERIENCE_ATTRACTION_DATA","type":"event","payload":{"data":{"wait":15}}"""))
        castle.child("wait").setValue(20)
        assertTrue(page.lastEvaluatedJavascript.contains(""""payload":{"data":{"wait":20}}"""))

        // The serializedData entry "game:levelUp" shows up in the tracker's log as "&&events=game
        // levelUp", beside level=2 from data.
        page.ask(5, "ANALYTICS_ACTION", """{"action":"levelUp","data":{"level":"2"},"serializedData":["game:levelUp"]}""")
        page.ask(6, "ANALYTICS_STATE", """{"state":"map"}""")
        val tracked = ShadowLog.getLogsForTag("AnalyticsTracker").map { it.msg }
        assertTrue(tracked.toString(), tracked.any { "action: levelUp" in it && "level=2" in it && "&&events=game levelUp" in it })
        assertTrue(tracked.toString(), tracked.any { "state: map" in it })
    }

    /** The page plays another game, whose avatar editor it reads with the app's avatars, then closes the screen. */
    @Test
    fun thePageSwitchesGameReadsItsAvatarEditorAndCloses() {
        val root = FirebaseDatabase.getInstance().reference
        root.child("game/g9").setValue(mapOf("title" to "Avatar Maker", "avatarEditorConfig" to mapOf("theme" to "space", "experienceId" to "x1")))
        root.child("avatar/a1").setValue(mapOf("name" to "Astronaut", "url" to "https://cdn.example/a1.png"))
        val page = open(Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java))

        // Only g9 is written in this test, so g7 has no avatar editor and the first AVATAR_CONFIG
        // fails.
        assertTrue(page.ask(1, "AVATAR_CONFIG").contains(""""status":"error""""))
        page.ask(2, "GAME_ID_OVERRIDE", """{"gameId":"g9"}""")
        val avatars = page.ask(3, "AVATAR_CONFIG")
        // The avatar node's key a1 becomes each default's id; deviceLanguage is Robolectric's
        // default locale, en-US.
        assertTrue(avatars, avatars.contains(""""payload":{"theme":"space","experienceId":"x1","deviceLanguage":"en-US","defaults":[{"name":"Astronaut","url":"https://cdn.example/a1.png","id":"a1"}]}"""))

        assertTrue(page.ask(4, "EXIT_VIEW").contains(""""payload":{"isGameClosing":true}"""))
        assertTrue(game.isFinishing)
    }

    /**
     * The page's save file is read back by name, and a command the bridge does not know answers
     * with an error status.
     */
    @Test
    fun thePageStoresItsSaveAndUnknownRequestsAreRefused() {
        val page = open(Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java))

        page.ask(1, "LOCAL_STORAGE_WRITE", """{"fileName":"save","data":"level 3"}""")
        assertTrue(page.ask(2, "LOCAL_STORAGE_READ", """{"fileName":"save"}""").contains(""""data":"level 3""""))

        // CAMERA_CAPTURE still answers with its request number, though no camera is added in this
        // test.
        page.ask(4, "CAMERA_CAPTURE")

        assertTrue(page.ask(5, "FLY").contains(""""status":"error""""))
    }
}
