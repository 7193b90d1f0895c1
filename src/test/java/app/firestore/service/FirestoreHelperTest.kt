package app.firestore.service

import app.auth.AnonymousGuestAuth
import com.evtetec.play.data.mapping.Converter
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import errors.DataException
import kotlinx.coroutines.runBlocking
import network.NetworkServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import queries.BaseQuery

@RunWith(RobolectricTestRunner::class)
class FirestoreHelperTest {

    data class Facility(val name: String? = null, val modelKey: String? = null)

    @Test
    fun readsTheCurrentVersionsDataAndTheSignedInUsersDocument() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val options = FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("local").setProjectId("local").build()
        val app = FirebaseApp.initializeApp(context, options, "firestore-helper-test")
        val firestore = FirebaseFirestore.getInstance(app)
        firestore.collection("version").document("v7").set(mapOf("number" to 7L))
        firestore.collection("version").document("v7").collection("facilities").document("space-ride")
            .set(mapOf("name" to "Space ride"))
        val auth = AnonymousGuestAuth(app)
        FirebaseAuth.getInstance(app).signOut()
        val helper = FirestoreHelper(auth, { firestore }, Converter.Companion, BaseQuery(), NetworkServiceManager(context))

        val facility = helper.getFirstVersionData("facilities", Facility::class.java, preferRemote = true, path = null)
        assertEquals(Facility("Space ride", "space-ride"), facility)

        try {
            helper.getUserDataDocument()
            fail("signed out: no user data document")
        } catch (expected: DataException.NotFound) {
        }
        FirebaseAuth.getInstance(app).signInAnonymously()
        assertEquals("userData/play-anonymous-guest", helper.getUserDataDocument().path)
    }
}
