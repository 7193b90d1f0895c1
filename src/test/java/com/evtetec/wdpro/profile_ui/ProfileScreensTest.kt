package com.evtetec.wdpro.profile_ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evtetec.play.ui.achievement.idleUntil
import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationActivityFactory
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginActivityFactory
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginSwipeActivity
import com.evtetec.wdpro.profile_ui.sso.SSOLoginActivity
import com.evtetec.wdpro.profile_ui.ui.activities.PaymentMethodActivity
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileViewActivity
import com.evtetec.wdpro.profile_ui.ui.activities.ResidencyVerificationActivity
import com.evtetec.wdpro.profile_ui.ui.fragments.MembershipsAndPassesFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.PaymentMethodsInformationFragment
import com.evtetec.wdpro.profile_ui.utils.ResidencyVerificationResponse
import com.evtetec.wdpro.profile_ui.utils.ResidencyVerificationStatus
import com.evtetec.wdpro.support.dialog.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The profile screens, each opened the way the program opens it, on the Application's profile component.
 * Nobody is signed in, and no backend listens at the environment's address.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val entries = (app as ProfileUIComponentProvider).profileUiComponent.profileConfiguration.profileNavEntriesBuilderProvider

    /** With the password left empty the sign-in form is refused; filled in, it may be sent. */
    @Test
    fun signInWithAnEmptyPasswordIsRefusedOnTheForm() {
        val login = start(LoginActivityFactory.createIntent(app))
        val signIn = login.findViewById<View>(R.id.btn_login)
        field(login, R.id.txt_username).setText("ana@example.org")
        assertFalse(field(login, R.id.txt_password).isValid)
        assertFalse(signIn.isEnabled)
        field(login, R.id.txt_password).setText("secret")
        assertTrue(signIn.isEnabled)
        println("Sign-in form of ${login.javaClass.simpleName}: refused without a password, ready with one")
    }

    /** Single sign-on with no shared session to take over ends on the error entry. */
    @Test
    fun singleSignOnWithoutASharedSessionEndsOnTheErrorEntry() {
        val success = IntentNavigationEntry.Builder(null, Intent(app, ProfileViewActivity::class.java)).build()
        val error = IntentNavigationEntry.Builder(null, LoginActivityFactory.createIntent(app)).build()
        val sso = start(SSOLoginActivity.createIntent(app, success, error))
        idleUntil { sso.isFinishing }
        assertTrue(sso.isFinishing)
        assertEquals(LoginSwipeActivity::class.java.name, shadowOf(sso).nextStartedActivity.component!!.className)
        println("Single sign-on: no shared session, on to the sign-in screen")
    }

    /** A registration with an e-mail that is no e-mail can't be sent. */
    @Test
    fun registrationRefusesAnEmailThatIsNoEmail() {
        val registration = start(RegistrationActivityFactory.createIntent(app))
        val email = field(registration, R.id.txt_username)
        email.setText("ana.example.org")
        assertFalse(email.validate())
        assertFalse(registration.findViewById<View>(R.id.btn_create_account).isEnabled)
        email.setText("ana@example.org")
        assertTrue(email.validate())
        println("Registration in ${registration.javaClass.simpleName}: '${email.text}' accepted, no e-mail refused")
    }

    /** The profile hub needs a signed-in user: opened without one, it closes with a notice. */
    @Test
    fun profileHubAsksForTheSignInFirst() {
        val hub = start(entries.getNavigationEntryForProfileLanding(app, null).build().target)
        assertTrue(hub.isFinishing)
        assertEquals(app.getString(R.string.profile_not_login_toast_message), ShadowToast.getTextOfLatestToast())
        println("Profile hub kept until signed in; opened alone: ${ShadowToast.getTextOfLatestToast()}")
    }

    /** The payment methods open from the profile hub's entry, load the list for the user, and close without one. */
    @Test
    fun paymentMethodsCloseWithoutASignedInUser() {
        val payments = start(entries.getNavigationEntryForPaymentMethodSection(app).build().target)
        assertTrue(payments is PaymentMethodActivity)
        idleUntil { payments.isFinishing }
        assertTrue(payments.isFinishing)
        // The list was asked for (its add button waits for it) and the missing user closed it without an error banner.
        val list = payments.supportFragmentManager.fragments.filterIsInstance<PaymentMethodsInformationFragment>().single()
        assertFalse(list.plusBtn.isEnabled)
        assertNull(payments.supportFragmentManager.findFragmentByTag(Banner.BANNER_FRAGMENT_TAG))
        println("${payments.javaClass.simpleName}: no signed-in user, the list closes")
    }

    /** "link pass" on the memberships screen, shown even when the passes can't be read, opens the page in a browser. */
    @Test
    fun linkingAPassOpensTheBrowser() {
        val entry = FragmentNavigationEntry.Builder(MembershipsAndPassesFragment()).noPush().build()
        val memberships = start(entries.getNavigationEntryForMembershipsAndPasses(app, entry).build().target)
        val link = await { memberships.findViewById<TextView>(R.id.link_text) }
        assertEquals(app.getString(R.string.link_main_entrance_pass), link.text.toString())
        link.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val browser = shadowOf(memberships).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(app.getString(R.string.link_pass_url), browser.dataString)
        println("${memberships.javaClass.simpleName}: link pass opens ${browser.data}")
    }

    /** Residency verification needs a signed-in user: opened by its intent without one, it closes with that error. */
    @Test
    fun residencyVerificationAsksForTheSignInFirst() {
        // A declared screen nothing in the tree opens: its intent, with no extras to read.
        val residency = start(Intent(app, ResidencyVerificationActivity::class.java))
        assertTrue(residency.isFinishing)
        val response = shadowOf(residency).resultIntent
            .getSerializableExtra(ResidencyVerificationActivity.RESIDENCY_VERIFICATION_RESPONSE) as ResidencyVerificationResponse
        assertEquals(ResidencyVerificationStatus.ERROR, response.status)
        assertEquals("USER_NOT_LOGGED_IN_ERROR", response.errorCode)
        println("Residency verification without a signed-in user: ${response.errorCode}")
    }
}
