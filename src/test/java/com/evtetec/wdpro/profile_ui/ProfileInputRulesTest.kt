/*
 * Checks three small input rules under Robolectric, each test on its own: the whitespace filter,
 * matching a residency status by its name, and finding a country code from a country name.
 */
package com.evtetec.wdpro.profile_ui

import android.text.SpannableString
import com.evtetec.wdpro.profile_ui.model.Country
import com.evtetec.wdpro.profile_ui.ui.input.filter.TrimWhitespacesFilter
import com.evtetec.wdpro.profile_ui.utils.ResidencyVerificationStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileInputRulesTest {

    @Test
    fun whitespaceFilterDropsSpacesAndKeepsCleanInput() {
        val filter = TrimWhitespacesFilter()
        val dest = SpannableString("")
        // The source "user @mail.\tcom" is 15 characters long, so end 15 covers all of it.
        // Dropping the space and the tab must leave the 13-character address.
        assertEquals("user@mail.com", filter.filter("user @mail.\tcom", 0, 15, dest, 0, 0).toString())
        // Input with no whitespace expects null, which under the InputFilter contract means the
        // source is kept unchanged.
        assertNull(filter.filter("user@mail.com", 0, 13, dest, 0, 0))
    }

    @Test
    fun residencyResultMatchesConstantNames() {
        // Lower-case "success" and capitalised "Cancel" must both resolve, so the lookup is
        // expected to ignore case.
        assertEquals(ResidencyVerificationStatus.SUCCESS, ResidencyVerificationStatus.enumValue("success"))
        assertEquals(ResidencyVerificationStatus.CANCEL, ResidencyVerificationStatus.enumValue("Cancel"))
    }

    @Test
    fun countryNameGivesItsCode() {
        // The lookup takes a Context, so it is given the Robolectric application.
        assertEquals("CA", Country.getCountryCode(RuntimeEnvironment.getApplication(), "Canada"))
    }
}
