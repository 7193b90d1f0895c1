package app.activities

import app.activities.data.ActivitiesByDateRepositoryImpl
import app.activities.data.ActivitiesInterfaceRepositoryImp
import app.activities.data.FacilitiesRepositoryImp
import app.activities.mapper.ActivityMapper
import app.activities.remote.ActivitiesUiRemoteService
import app.activities.remote.EmbeddedActivitiesService
import app.activities.remote.EmbeddedFacilitiesService
import app.activities.remote.FacilitiesRemoteService
import app.activities.remote.UserActivitiesRemoteService
import app.activities.usecase.ActivitiesUseCase
import app.activities.usecase.ActivitiesUseCaseParams
import app.auth.AnonymousGuestAuth
import app.data.service.EmbeddedDataService
import app.firestore.service.FirestoreHelper
import com.evtetec.play.data.mapping.Converter
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.NetworkServiceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import queries.BaseQuery
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActivitiesUseCaseTest {

    /** Job 23: the day in the park: the screen's texts, the park's lands, and the user's visits of the picked day (the latest by default). */
    @Test
    fun readsTheScreenTextsFacilitiesAndTheUsersDayByDate() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val options = FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("local").setProjectId("local").build()
        val app = FirebaseApp.initializeApp(context, options, "activities-test")
        val firestore = FirebaseFirestore.getInstance(app)
        val version = firestore.collection("version").document("v1")
        version.set(mapOf("number" to 1L))
        version.collection("activities").document("ui").set(mapOf("titleText" to "My day", "attractionsText" to "Attractions"))
        version.collection("facilities").document("adv").set(mapOf("onesourceId" to "adv", "name" to "Adventureland", "type" to "land"))
        val monday = Date(1_800_000_000_000L)
        val tuesday = Date(1_800_086_400_000L)
        FirebaseAuth.getInstance(app).signInAnonymously()
        val days = firestore.collection("userData").document("play-anonymous-guest").collection("activities")
        days.document("mon").set(mapOf("timeStamp" to monday))
        days.document("mon").collection("facilities").document("adv")
            .set(mapOf("onesourceId" to "adv", "value" to 2.0, "maxValue" to 5.0, "entryExits" to listOf(mapOf("entry" to monday))))
        days.document("tue").set(mapOf("timeStamp" to tuesday))
        days.document("tue").collection("facilities").document("fan").set(mapOf("onesourceId" to "fan", "value" to 1.0))

        val auth = AnonymousGuestAuth(app)
        val helper = FirestoreHelper(auth, { firestore }, Converter.Companion, BaseQuery(), NetworkServiceManager(context))
        val mapper = ActivityMapper()
        val embedded = EmbeddedDataService(context)
        val useCase = ActivitiesUseCase(
            ActivitiesInterfaceRepositoryImp(ActivitiesUiRemoteService(helper, mapper), EmbeddedActivitiesService(embedded, mapper)),
            ActivitiesByDateRepositoryImpl(UserActivitiesRemoteService(helper), auth),
            FacilitiesRepositoryImp(FacilitiesRemoteService(helper, mapper), EmbeddedFacilitiesService(embedded, mapper)),
            Dispatchers.IO)

        val latest = useCase.execute(ActivitiesUseCaseParams(null))
        assertEquals("My day", latest.uiData.titleText)
        assertEquals(listOf("Adventureland"), latest.facilities.filter { it.isLand }.map { it.nameText })
        assertEquals(listOf(tuesday, monday), latest.dates)
        assertEquals(listOf("fan"), latest.userFacilities!!.map { it.onesourceId })

        val picked = useCase.execute(ActivitiesUseCaseParams(monday))
        val visit = picked.userFacilities!!.single()
        assertEquals("adv" to 2f, visit.onesourceId to visit.value)
        assertEquals(listOf(monday), visit.entryExits!!.map { it.entry })
    }
}
