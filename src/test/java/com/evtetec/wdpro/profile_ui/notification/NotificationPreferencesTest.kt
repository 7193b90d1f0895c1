package com.evtetec.wdpro.profile_ui.notification

import androidx.appcompat.widget.SwitchCompat
import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKitTest
import com.evtetec.play.MessagingStartTest
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.SignedInScreens
import com.evtetec.wdpro.profile_ui.await
import com.evtetec.wdpro.profile_ui.texts
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 37: from the profile hub, the push topics screen lists the lists the messaging backend keeps, marked as the
 * guest's record there has them, and a topic switched off and on again is so in that record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UMSDKCoreKitTest.PlayServicesPresent::class], instrumentedPackages = ["com.google.android.gms.common"])
class NotificationPreferencesTest : SignedInScreens() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startMessaging() = MessagingStartTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopMessaging() = MessagingStartTest.stopBackend()
    }

    private val messaging = MessagingStartTest.backend

    /** Whether the guest's messaging record has her membership of [list] on. */
    private fun subscribed(list: String) = OkHttpClient().newCall(Request.Builder().url(messaging.url("/guests/$swid")).build())
        .execute().use { JsonParser.parseString(it.body!!.string()) }.asJsonObject.getAsJsonArray("profiles")[0].asJsonObject
        .getAsJsonArray("subscriptions").map { it.asJsonObject }.first { it["name"].asString == list }["active"].asBoolean

    @Test
    fun switchesAKeptListOffAndOn() {
        for (list in listOf("park-news", "shows")) {
            messaging.put("/lists/$list", """{"id":"$list","type":"topic","name":"$list","subscribed":false,"options":{"en-name":"$list"}}""")
        }
        messaging.put("/guests/$swid", """{"guestId":${guest.registration["swid"]},"profiles":[{"profileId":"p1","enabled":true,
            "address":{"channel":"GCM","attributes":{"deviceId":"device-1"}},
            "subscriptions":[{"name":"park-news","active":true},{"name":"shows","active":true}]}]}""")
        val topics = openFromHub(R.string.profile_row_push_notification_preferences_header)
        assertEquals(listOf("park-news", "shows"),
            await { texts(topics.window.decorView, R.id.subscription_list_name).takeIf { it.size == 2 } })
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
