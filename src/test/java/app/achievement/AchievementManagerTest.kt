/*
 * Tests AchievementManager against the Firebase database it is built over. writeTrophyCase seeds
 * locations, a trophy case with one section, four castle achievements (three of them awarded), a
 * special achievement and a game at the castle. The first test reads the grouped resorts and binds
 * them into AchievementResortAdapter. The second issues the special achievement twice. Each result
 * is taken with blockingFirst, and resultValue!! fails the test on an error result.
 */
package app.achievement

import app.achievement.adapter.AchievementCardAdapter
import app.achievement.adapter.AchievementResortAdapter
import app.achievement.ui.AchievementFooterItem
import app.achievement.viewtype.AchievementCaseResortViewModel
import app.game.GameManager
import app.ui.UiConfig
import com.evtetec.play.api.database.achievement.model.Achievement
import io.reactivex.disposables.CompositeDisposable
import app.rx.transform.LocalizationManager
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AchievementManagerTest {

    private val database = FirebaseDatabase.getInstance()
    /**
     * The manager reads from the same database instance the test writes to.
     */
    private val manager = AchievementManager(RuntimeEnvironment.getApplication(), database)

    private fun writeTrophyCase() {
        val root = database.reference
        // The locations as the Application reads them at its start.
        root.child("location").setValue(mapOf("wdw" to mapOf("type" to "Resort", "name" to "World Resort"),
            "mk" to mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "wdw"),
            "castle" to mapOf("type" to "Attraction", "name" to "Castle", "parent" to "mk"),
            "special" to mapOf("type" to "Special", "name" to "Special", "parent" to "wdw")))
        // One trophy-case tab for wdw with one section, mk, which the castle definitions name as
        // their display section.
        root.child("trophyCase/wdw").setValue(mapOf("index" to 0, "titleKey" to "World Resort",
            "sections" to mapOf("mk" to mapOf("index" to 0, "header" to mapOf("textColor" to "#FFFFFF")))))
        // Four achievement types at the castle; locked1 is never awarded, so it comes back
        // unearned.
        mapOf("ride1" to "rideCount", "trivia1" to "trivia", "game1" to "game", "locked1" to "game").forEach { (id, type) ->
            root.child("achievementCommon/$id").setValue(mapOf("title" to id, "type" to type, "visibility" to "visible"))
            root.child("achievementDefinition/castle/$id").setValue(mapOf("imageName" to id, "achievementDisplaySection" to "mk"))
        }
        // Only these three are awarded to guest.
        listOf("ride1", "trivia1", "game1").forEach {
            root.child("achievementAwarded/guest/castle/$it").setValue(mapOf("issuedDate" to "2026-12-17T09:00:00Z"))
        }
        // cast1 has no type, and its definition lies under the special location rather than the
        // castle.
        root.child("achievementCommon/cast1").setValue(mapOf("title" to "Cast Favorite", "visibility" to "visible"))
        root.child("achievementDefinition/special/cast1").setValue(mapOf("imageName" to "cast1"))
        // The game at the castle; its title becomes the game row's name.
        root.child("game/g1").setValue(mapOf("title" to "Sorcerers", "locations" to mapOf("castle" to "castle")))
    }

    /** The trophy case's data: achievements go to their resort tab and park, as rides, trivia and one row a game, earned or locked. */
    @Test
    fun theTrophyCaseGroupsEarnedAchievementsByResortParkAndSection() {
        writeTrophyCase()

        // blockingFirst waits for the first emission only.
        val resorts = manager.readAllAchievements("guest", true, LocalizationManager(database), GameManager(database))
            .blockingFirst().resultValue!!

        // The one resort tab is named from the location record.
        assertEquals(listOf("World Resort"), resorts.map { it.locationName })
        // single() also asserts there is exactly one park and one resort.
        val park = resorts.single().parkAchievements.single()
        assertEquals("mk", park.locationId)
        assertEquals(listOf("ride1"), park.ridesAchievements.map { it.id })
        assertEquals(listOf("trivia1"), park.triviaAchievements.achievements.map { it.id })
        // game1 and locked1 share one game row; they are sorted because their order is not part of
        // the check.
        val game = park.gamesAchievements.single()
        assertEquals("Sorcerers", game.gameName)
        assertEquals(listOf("game1" to true, "locked1" to false), game.achievements.map { it.id to it.earned }.sortedBy { it.first })

        // The resort page lists the park's header, rides, a row a game, trivia and the issuance
        // footer, and scrolls to the park the case was opened at.
        var scrolledTo = -1
        // mk is the park the page is asked to scroll to; every listener is a no-op except the one
        // that records the scroll.
        val page = AchievementResortAdapter("mk", null, object : AchievementCardAdapter.ClickListener {
            override fun onAchievementClick(achievement: Achievement) {}
        }, object : AchievementFooterItem.FooterListener {
            override fun onFooterClicked() {}
        }, object : AchievementResortAdapter.Listener {
            override fun scrollToPosition(position: Int) { scrolledTo = position }
        }, UiConfig())
        // Binding the resort model builds the page's items and requests the scroll.
        page.bindResortItem(AchievementCaseResortViewModel(resorts.single(), false, CompositeDisposable()))
        // The exact sequence of view types; a change in row count or order fails here.
        assertEquals(listOf(1307, 1310, 1309, 1308, 1318), page.items.map { it.itemViewType() })
        // mk's rows start the page, so the scroll target is position 0.
        assertEquals(0, scrolledTo)
    }

    /** The issuance screen's data: the issuable (special) achievements; issuing writes the guest's award once, and the list shows it earned. */
    @Test
    fun issuingAwardsTheAchievementOnceAndTheListShowsItEarned() {
        writeTrophyCase()
        // The issuance list holds cast1 before it is issued, unearned.
        val locked = manager.getAchievements("guest").blockingFirst().resultValue!!.single { it.id == "cast1" }
        assertFalse(locked.earned)

        // The first issue writes the guest's award and reports a first-time earn.
        val issued = manager.issueAchievement("guest", locked, "trophyIssuance").blockingFirst().resultValue!!

        assertTrue(issued.firstTimeEarned)
        // A fresh read now shows cast1 as earned.
        assertTrue(manager.getAchievements("guest").blockingFirst().resultValue!!.single { it.id == "cast1" }.earned)
        // Issuing it again, already earned, does not count as a first-time earn.
        val again = manager.issueAchievement("guest", issued.achievement!!.copy(earned = true), "trophyIssuance").blockingFirst()
        assertFalse(again.resultValue!!.firstTimeEarned)
    }
}
