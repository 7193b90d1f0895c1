package app.auth

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnonymousGuestAuthTest {

    @Test
    fun signsInAnAnonymousGuestWhenSignedOut() {
        val options = FirebaseOptions.Builder()
            .setApplicationId("1:0:android:0")
            .setApiKey("local")
            .setProjectId("local")
            .build()
        val app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), options, "anonymous-guest-test")
        FirebaseAuth.getInstance(app).signOut()
        val guestAuth = AnonymousGuestAuth(app)
        assertTrue(guestAuth.isSignedOut())
        assertNull(guestAuth.getUserId())

        guestAuth.refreshSession()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(guestAuth.isSignedIn())
        assertTrue(guestAuth.isAnonymous())
        assertFalse(guestAuth.isSigningIn())
        assertEquals("play-anonymous-guest", guestAuth.getUserId())
    }
}
