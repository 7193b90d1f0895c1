package app.localization

import app.localization.impl.LocalizationRemoteService
import app.result.LocaleUtils
import app.rx.transform.LocalizationManager
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class LocalizationRepositoryTest {

    private val database = FirebaseDatabase.getInstance()

    @After
    fun tearDown() {
        LocaleUtils.setLanguageMap(null)
        database.reference.child("localization").removeValue()
    }

    @Test
    fun readsTextsInTheUsersLanguageAndFallsBackToUsEnglish() = runBlocking {
        LocaleUtils.setLanguageMap(hashMapOf("fr" to "fr-FR"))
        database.reference.child("localization/fr-FR/board_title").setValue("Le plateau")
        database.reference.child("localization/en-US/board_title").setValue("The board")
        database.reference.child("localization/en-US/play_button").setValue("Play")

        val repository: LocalizationReader = LocalizationRepository(LocalizationRemoteService(LocalizationManager(database)))
        val response = repository.readTexts("board_title", "play_button", "missing_key")

        assertTrue(response.success)
        assertEquals(
            linkedMapOf("board_title" to "Le plateau", "play_button" to "Play", "missing_key" to null),
            response.value
        )
    }
}
