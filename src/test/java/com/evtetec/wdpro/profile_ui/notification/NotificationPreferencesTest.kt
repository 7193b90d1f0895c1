package com.evtetec.wdpro.profile_ui.notification

import androidx.appcompat.widget.SwitchCompat
import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKitTest
import com.evtetec.play.MessagingStartTest
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.SignedInScreens
import com.evtetec.wdpro.profile_ui.await
import com.evtetec.wdpro.profile_ui.texts
import com.evtetec.wdpro.profile_ui.views
import com.evtetec.wdpro.support.dialog.Banner
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.evtetec.play.ui.authentication.LocalGuest
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The guest's sign-in registers her at the messaging backend under her swid and subscribes her to the lists it
 * keeps under the topics screen's tag; from the profile hub, that screen lists them, marked as her record there has them,
 * and a topic switched off and on again is so in that record. The messaging backend is started before the program, as in
 * a fresh process (the messaging library's objects live for the process).
 */
@Config(shadows = [UMSDKCoreKitTest.PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest : SignedInScreens() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startMessaging() = MessagingStartTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopMessaging() = MessagingStartTest.stopBackend()
    }

    val messaging = MessagingStartTest.backend

    /** The guest's record at the messaging backend. */
    fun record() = OkHttpClient().newCall(Request.Builder().url(messaging.url("/guests/$swid")).build())
        .execute().use { JsonParser.parseString(it.body!!.string()) }.asJsonObject

    /** The guest's memberships in her messaging record, by list: whether each is on. */
    private fun memberships() = record().getAsJsonArray("profiles").flatMap { it.asJsonObject.getAsJsonArray("subscriptions") ?: JsonArray() }
        .associate { it.asJsonObject.let { m -> m["name"].asString to m["active"].asBoolean } }

    @Test
    fun switchesASubscribedListOffAndOn() {
        // Three lists at the messaging backend, two of them tagged for the topics screen.
        for ((list, tag) in listOf("park-news" to "ui", "staff" to "internal", "shows" to "ui")) {
            messaging.put("/lists/$list", """{"id":"$list","type":"topic","name":"$list","subscribed":false,"options":{"en-name":"$list"},"tags":["$tag"]}""")
        }
        val topics = openFromHub(R.string.profile_row_push_notification_preferences_header) {
            // Her sign-in made her a messaging guest under her swid, a member of the two topics and of no other list; the
            // topics screen is opened once her record says so, as the subscription runs on after the sign-in screen closes.
            assertEquals(mapOf("park-news" to true, "shows" to true), await { memberships().takeIf { it.isNotEmpty() } })
        }
        assertEquals(listOf("park-news", "shows"),
            await { texts(topics.window.decorView, R.id.subscription_list_name).takeIf { it.size == 2 } })
        val record = record()
        assertEquals("SWID", record["externalIdType"].asString)
        assertEquals(listOf("play-inbox", "device-1"), record.getAsJsonArray("profiles").map {
            it.asJsonObject.getAsJsonObject("address").getAsJsonObject("attributes").let { a -> (a["inboxDomainId"] ?: a["deviceId"]).asString }
        })
        val toggles = { views(topics.window.decorView, SwitchCompat::class.java, R.id.subscription_list_toggle) }
        assertEquals(listOf(true, true), toggles().map { it.isChecked })

        toggles()[0].performClick()
        await { memberships().takeIf { it["park-news"] == false } }
        await { toggles()[0].takeIf { it.isEnabled } }.performClick()
        await { memberships().takeIf { it["park-news"] == true } }
        assertEquals(true, toggles()[0].isChecked)
        assertNull(topics.supportFragmentManager.findFragmentByTag(Banner.BANNER_FRAGMENT_TAG))
        println("Push topics: ${LocalGuest.EMAIL} subscribed at sign-in, park-news switched off and on in her messaging record")
    }
}
