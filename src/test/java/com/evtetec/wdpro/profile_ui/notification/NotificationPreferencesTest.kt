package com.evtetec.wdpro.profile_ui.notification

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKitTest
import com.evtetec.play.MessagingStartTest
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.SignedInScreens
import com.evtetec.wdpro.profile_ui.await
import com.evtetec.wdpro.profile_ui.texts
import com.google.gson.JsonParser
import com.evtetec.play.ui.authentication.LocalGuest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A signed-in guest's screens with the messaging backend started before the program, as in a fresh process (the
 * messaging library's objects live for the process, so each class of these tests is one).
 */
@Config(shadows = [UMSDKCoreKitTest.PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
abstract class MessagingScreens : SignedInScreens() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startMessaging() = MessagingStartTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopMessaging() = MessagingStartTest.stopBackend()
    }

    val messaging = MessagingStartTest.backend

    /** POSTs [json] to the messaging backend's [path], as its other clients would; answers the id of the new record. */
    fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url(messaging.url(path))
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.header("newRecordId") }

    /** The guest's record at the messaging backend. */
    fun record() = OkHttpClient().newCall(Request.Builder().url(messaging.url("/guests/$swid")).build())
        .execute().use { JsonParser.parseString(it.body!!.string()) }.asJsonObject

    /** Registers three lists, two of them tagged for the topics screen, and opens it from the profile hub once they are listed. */
    fun openTopics(): FragmentActivity {
        for ((list, tag) in listOf("park-news" to "ui", "staff" to "internal", "shows" to "ui")) {
            messaging.put("/lists/$list", """{"id":"$list","type":"topic","name":"$list","subscribed":false,"options":{"en-name":"$list"},"tags":["$tag"]}""")
        }
        val topics = openFromHub(R.string.profile_row_push_notification_preferences_header)
        assertEquals(listOf("park-news", "shows"),
            await { texts(topics.window.decorView, R.id.subscription_list_name).takeIf { it.size == 2 } })
        return topics
    }
}

/**
 * Job 37: from the profile hub, the push topics screen lists the lists the messaging backend keeps under its tag, marked
 * as the guest's record there has them, and a topic switched off and on again is so in that record.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest : MessagingScreens() {

    /** Whether the guest's messaging record has her membership of [list] on. */
    private fun subscribed(list: String) = record().getAsJsonArray("profiles")[0].asJsonObject
        .getAsJsonArray("subscriptions").map { it.asJsonObject }.first { it["name"].asString == list }["active"].asBoolean

    @Test
    fun switchesAKeptListOffAndOn() {
        // The guest as this device registered her with her swid before, its push profile a member of both topics.
        post("/guests", """{"guestId":${guest.registration["swid"]},"externalIdType":"SWID"}""")
        val profile = post("/guests/$swid/profiles",
            """{"enabled":true,"address":{"channel":"GCM","attributes":{"applicationId":"com.evtetec.play","deviceId":"device-1"}}}""")
        for (list in listOf("park-news", "shows")) {
            messaging.put("/guests/$swid/profiles/$profile/memberships/$list?createList=true", """{"active":true}""")
        }
        val topics = openTopics()
        val toggle = { topics.findViewById<SwitchCompat>(R.id.subscription_list_toggle) }
        assertEquals(true, toggle().isChecked)

        toggle().performClick()
        await { subscribed("park-news").takeIf { !it } }
        await { toggle().takeIf { it.isEnabled } }.performClick()
        await { subscribed("park-news").takeIf { it } }
        assertEquals(true, toggle().isChecked)
        println("Push topics: park-news switched off and on in the guest's messaging record")
    }
}

/** Job 37 for a guest new to the messaging backend: the topics screen registers her there under her swid, with this device. */
@RunWith(RobolectricTestRunner::class)
class NewMessagingGuestTest : MessagingScreens() {

    @Test
    fun registersTheGuestUnderHerSwid() {
        openTopics()
        val record = record()
        assertEquals("SWID", record["externalIdType"].asString)
        assertEquals(listOf("play-inbox", "device-1"), record.getAsJsonArray("profiles").map {
            it.asJsonObject.getAsJsonObject("address").getAsJsonObject("attributes").let { a -> (a["inboxDomainId"] ?: a["deviceId"]).asString }
        })
        println("Push topics: ${LocalGuest.EMAIL} registered for messaging under her swid")
    }
}
