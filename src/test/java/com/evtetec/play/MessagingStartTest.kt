package com.evtetec.play

import android.app.job.JobScheduler
import android.location.Location
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import backend.LocalBackend
import com.evtetec.messaging.mobile.android.lib.config.BeansContainer
import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider
import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKitTest
import com.evtetec.messaging.mobile.android.lib.location.UMLocationManager
import com.evtetec.messaging.mobile.android.lib.location.UMLocationUpdateJobService
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage
import com.evtetec.messaging.mobile.android.lib.webService.session.TokenProviders
import com.evtetec.play.ui.achievement.idleUntil
import com.google.android.gms.location.LocationResult
import okhttp3.TlsVersion
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/**
 * From the program's start the guest and this device register with the messaging backend, whose AuthZ
 * token comes over TLS 1.2, an inbox page lists the messages kept there, and the location job sends the device's fix.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingStartTest {

    companion object {
        lateinit var backend: LocalBackend

        /** Bouncy Castle's TLS logs every connection of the backend; held here so that the level stays. */
        private val tlsLog = Logger.getLogger("org.bouncycastle.jsse").apply { level = Level.SEVERE }

        /**
         * Before the program starts: this JVM trusts the local backend's certificate, the messaging library is
         * pointed at the backend and holds no objects of an earlier start (a fresh process), and the device has
         * its id.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("javax.net.ssl.trustStore", "stubs/backend/localhost.p12")
            System.setProperty("javax.net.ssl.trustStorePassword", "localbackend")
            backend = LocalBackend().start("https://127.0.0.1:0/")
            System.setProperty(SettingsProvider.SERVER_URL_PROPERTY, backend.url("/"))
            BeansContainer.instance = null
            TokenProviders.tokenProvider = null
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-1")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", SettingsProvider.SERVER_URL_PROPERTY)
                .forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun guestAndDeviceRegisterAtStartTheInboxListsItsMessagesAndTheFixIsSent() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        idleUntil { preferences.getString("AUTOGUEST_ACCOUNT_ID_KEY", null) != null }
        assertEquals("1", preferences.getString("AUTOGUEST_ACCOUNT_ID_KEY", null))
        val token = backend.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /token HTTP/1.1", token.requestLine)
        assertEquals(TlsVersion.TLS_1_2, token.handshake!!.tlsVersion)
        assertEquals("POST /guests HTTP/1.1", backend.server.takeRequest(5, TimeUnit.SECONDS)!!.requestLine)
        val inbox = backend.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /guests/1/profiles HTTP/1.1", inbox.requestLine)
        inbox.body.readUtf8().let { assertTrue(it, it.contains("\"inboxDomainId\":\"play-inbox\"")) }
        val push = backend.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST /guests/1/profiles HTTP/1.1", push.requestLine)
        push.body.readUtf8().let { assertTrue(it, it.contains("\"deviceId\":\"device-1\"")) }

        backend.put("/guests/1/inboxes/play-inbox/messages/m1",
            """{"messageId":"m1","subject":"Park opens","readFlag":{"enabled":false}}""")
        val page = UMSDKCoreKitTest.Result<InboxPage>()
        BeansContainer.getInstance().inboxManager.getInboxPage(0, page)
        assertEquals("Park opens", page.await().items.single().subject)

        // The location service hands a fix to the tracker the start registered; the job the start scheduled sends it.
        val fix = Location("fused").apply { latitude = 28.4; longitude = -81.5 }
        UMLocationManager.getInstance().tracker.locationCallback.onLocationResult(LocationResult.create(listOf(fix)))
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java).getPendingJob(77))
        Robolectric.buildService(UMLocationUpdateJobService::class.java).create().get().onStartJob(null)
        var update = backend.server.takeRequest(10, TimeUnit.MILLISECONDS)
        for (i in 0 until 500) {
            if (update?.path?.endsWith("/location") == true) break
            shadowOf(Looper.getMainLooper()).idle()
            update = backend.server.takeRequest(10, TimeUnit.MILLISECONDS)
        }
        assertEquals("PUT /guests/1/profiles/3/location HTTP/1.1", update!!.requestLine)
        assertEquals("""{"coordinates":{"latitude":28.4,"longitude":-81.5}}""", update.body.readUtf8())
    }
}
