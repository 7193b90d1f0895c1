package com.evtetec.wdpro.profile_ui

import android.content.Intent
import android.os.Looper
import android.view.View
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginActivityFactory
import androidx.fragment.app.FragmentActivity
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile screens, each opened the way the program opens it, on the Application's profile component.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the screen the intent names, as the system would. */
    private fun start(intent: Intent): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(screen, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Job 29: with the password left empty the sign-in form is refused; filled in, it may be sent. */
    @Test
    fun signInWithAnEmptyPasswordIsRefusedOnTheForm() {
        val login = start(LoginActivityFactory.createIntent(app))
        val user = login.findViewById<AbstractFloatLabelTextField>(R.id.txt_username)
        val password = login.findViewById<AbstractFloatLabelTextField>(R.id.txt_password)
        val signIn = login.findViewById<View>(R.id.btn_login)
        user.setText("ana@example.org")
        assertFalse(password.isValid)
        assertFalse(signIn.isEnabled)
        password.setText("secret")
        assertTrue(signIn.isEnabled)
        println("Sign-in form of ${login.javaClass.simpleName}: refused without a password, ready with one")
    }

}
