package textutil

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NameSanitizerTest {
    @Test
    fun everyCharacterThatIsNeitherLetterNorDigitBecomesItsOwnUnderscore() {
        assertEquals("a__b_", NameSanitizer.sanitize("a  b!"))
        assertEquals("Zoë_9", NameSanitizer.sanitize("Zoë-9"))
    }
}
