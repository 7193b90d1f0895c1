package com.evtetec.play.ui.authentication

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.View
import android.webkit.WebView
import com.evtetec.wdpro.httpclient.Constants
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.SignedInScreens
import com.evtetec.wdpro.profile_ui.await
import com.evtetec.wdpro.profile_ui.field
import com.evtetec.wdpro.profile_ui.sendSignIn
import com.evtetec.wdpro.profile_ui.start
import com.evtetec.wdpro.profile_ui.ui.activities.ResidencyVerificationActivity
import com.evtetec.wdpro.support.dialog.Banner
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class PlaySignInTest : SignedInScreens() {

    /** A wrong password shows the error and leaves the e-mail editable; the right one closes the screen signed in, and the account stays for the next sign-in. */
    @Test
    fun signsInAfterAWrongPasswordAndKeepsTheAccount() {
        val screen = start(PlayLoginActivity.newIntent(app))
        sendSignIn(screen, "wrong")
        val banner = await { screen.supportFragmentManager.findFragmentByTag(Banner.BANNER_FRAGMENT_TAG) as ErrorBannerFragment? }
        assertEquals(app.getString(R.string.error_sign_in), banner.requireArguments().getString(ErrorBannerFragment.KEY_MESSAGE))
        assertFalse(screen.isFinishing)
        assertTrue(field(screen, R.id.txt_username).isEnabled)
        assertEquals(InputType.TYPE_CLASS_TEXT, field(screen, R.id.txt_username).editText.inputType and InputType.TYPE_MASK_CLASS)

        sendSignIn(screen, LocalGuest.PASSWORD)
        await { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val accounts = AccountManager.get(app).getAccountsByType(Constants.DEFAULT_SSO_DISNEY_ACCOUNT_TYPE)
        assertEquals(listOf(LocalGuest.EMAIL), accounts.map { it.name })
        val next = start(PlayLoginActivity.newIntent(app))
        assertEquals(LocalGuest.EMAIL, field(next, R.id.txt_username).text)
        println("Signed in as ${accounts[0].name} after a refused password; the next sign-in offers it")
    }

    /** A guest registered without a date of birth, whose profile tells no age band, signs in as well. */
    @Test
    fun signsInAGuestWhoseProfileHasNoAgeBand() {
        OkHttpClient().newCall(Request.Builder()
            .url("${guest.environment.getProfileServiceBaseUrl()}v4/clients/${guest.environment.getAuthzClientId()}/guests/register")
            .post("""{"profile":{"email":"eva@example.org","firstName":"Eva","lastName":"Ruiz"},"password":"secret"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()
        val screen = start(PlayLoginActivity.newIntent(app))
        field(screen, R.id.txt_username).setText("eva@example.org")
        field(screen, R.id.txt_password).setText("secret")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.btn_login).performClick()
        await { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** The shared account that another app of the account's left signs this app in: the sign-in banner is due, the hub shows the guest. */
    @Test
    fun ssoSignsTheSharedAccountIn() {
        guest.shareAccount()
        val screen = start(PlaySSOActivity.newIntent(app))
        await { screen.isFinishing.takeIf { it } }
        assertTrue(app.getSharedPreferences("SSO", Context.MODE_PRIVATE).getBoolean("AUTH_BANNER", false))
        assertEquals("Ana Ruiz", nameOnHub())
        println("Single sign-on: ${LocalGuest.EMAIL} signed in from the shared account, the hub shows Ana Ruiz")
    }

    /** Without a shared session the SSO check fails; the screen closes and no sign-in banner is due. */
    @Test
    fun ssoWithoutASharedSessionClosesWithoutTheBanner() {
        val screen = start(PlaySSOActivity.newIntent(app))
        assertTrue(screen.isFinishing)
        assertFalse(app.getSharedPreferences("SSO", Context.MODE_PRIVATE).contains("AUTH_BANNER"))
    }

    /** For a guest who signed in with the password, the residency screen opens its page with the guest's token. */
    @Test
    fun residencyOpensItsPageForASignedInGuest() {
        signIn(LocalGuest.PASSWORD)
        // A declared screen nothing in the tree opens: its intent, with no extras to read.
        val residency = start(Intent(app, ResidencyVerificationActivity::class.java))
        val page = await { shadowOf(residency.findViewById<WebView>(R.id.web_view)).lastLoadedUrl }
        assertTrue(page, page.startsWith("${guest.environment.getWebBaseUrl()}residency?swid=$swid&token="))
        val token = String(Base64.getDecoder().decode(Uri.parse(page).getQueryParameter("token")))
        val check = Request.Builder().url(guest.backend.url("/validate")).header("Authorization", "Bearer $token").build()
        assertEquals(200, OkHttpClient().newCall(check).execute().use { it.code })
        println("Residency verification opens $page")
    }
}
