package app.gameboard.ui

import app.asset.GameBundleManager
import app.asset.checkEmbeddedBundle
import app.game.GameManager
import app.util2.LocationLookup
import com.evtetec.play.api.database.location.model.Location
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GameAccessCheckerTest {

    /**
     * Job 7: a game plays in the parks that hold its locations, a season's rule overrides that,
     * and its bundle is ready once installed in the CDN's version.
     */
    @Test
    fun aGameIsPlayableByParkAndSeasonAndReadyOnceItsBundleIsInstalled() {
        val context = RuntimeEnvironment.getApplication()
        val database = FirebaseDatabase.getInstance()
        LocationLookup.setLocations(listOf(
            Location("wdw", "Resort", "World Resort", null, "wdw"),
            Location("mk", "Park", "Kingdom Park", "wdw", "mk"),
            Location("ep", "Park", "Future Park", "wdw", "ep"),
            Location("castle", "Attraction", "Castle", "mk", "castle")))
        val game = database.reference.child("game/gate1")
        game.setValue(mapOf("title" to "Sorcerers", "locations" to mapOf("castle" to "castle"),
            "rules" to mapOf("holiday" to mapOf("inLocations" to mapOf("a" to "ep")), "closed" to mapOf("override" to false))))
        val bundles = GameBundleManager(context)
        val checker = GameAccessChecker(GameManager(database), bundles)

        assertTrue(checker.canPlayGame("gate1", "mk", null, false))
        assertFalse(checker.canPlayGame("gate1", "ep", null, false))
        assertTrue(checker.canPlayGame("gate1", "ep", "holiday", false))
        assertFalse(checker.canPlayGame("gate1", "mk", "closed", false))
        assertFalse(checker.canPlayGame("gate2", "mk", null, false))
        // The game read is kept until a caller skips the cache.
        game.child("locations").setValue(mapOf("ep" to "ep"))
        assertFalse(checker.canPlayGame("gate1", "ep", null, false))
        assertTrue(checker.canPlayGame("gate1", "ep", null, true))

        val root = File(context.getExternalFilesDir(null), "bundles")
        assertFalse(checker.isGameBundleReady("gate1", "2"))
        bundles.checkEmbeddedBundle("gate1", "2", File(root, "2").apply { mkdirs() }.path)
        assertTrue(checker.isGameBundleReady("gate1", "2"))
        assertFalse(checker.isGameBundleReady("gate1", "3"))
        // A newer bundle replaces the installed one, whose folder goes.
        bundles.checkEmbeddedBundle("gate1", "3", File(root, "3").apply { mkdirs() }.path)
        assertTrue(checker.isGameBundleReady("gate1", "3"))
        assertFalse(File(root, "2").exists())
    }
}
