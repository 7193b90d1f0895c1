package com.evtetec.play.ui.authentication

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaySignInTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Job 29: the app's sign-in screen opens on the profile's sign-in form. */
    @Test
    fun signInScreenShowsTheSignInForm() {
        val screen = Robolectric.buildActivity(PlayLoginActivity::class.java, PlayLoginActivity.newIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.findViewById(com.evtetec.wdpro.profile_ui.R.id.txt_username))
        assertNotNull(screen.findViewById(com.evtetec.wdpro.profile_ui.R.id.btn_login))
    }

    /** Job 30: without a shared session the SSO check fails; the screen closes and no sign-in banner is due. */
    @Test
    fun ssoWithoutASharedSessionClosesWithoutTheBanner() {
        val screen = Robolectric.buildActivity(PlaySSOActivity::class.java, PlaySSOActivity.newIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertFalse(app.getSharedPreferences("SSO", Context.MODE_PRIVATE).contains("AUTH_BANNER"))
    }
}
