package com.evtetec.wdpro.profile_ui.notification

import android.content.Context
import com.evtetec.wdpro.httpclient.Constants
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractorImpl
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractorImpl
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 37: switching a push-notification topic off and on again. */
@RunWith(RobolectricTestRunner::class)
class NotificationTopicsTest {

    private val list = SubscriptionList.Builder("list-7", "park-news", "topic", "Park news").enabled(true).build()

    private fun signedIn(): AuthenticationManager {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("com.evtetec.wdpro.httpclient.authentication", Context.MODE_PRIVATE)
            .edit().putString(Constants.USER_SWID, "{swid-1}").commit()
        return AuthenticationManager(context, null, null, null, null)
    }

    private fun messaging(handler: InvocationHandler) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(RefUnifyMessaging::class.java), handler) as RefUnifyMessaging

    @Test
    fun offThenOnNamesTheSameList() {
        val calls = mutableListOf<List<Any?>>()
        val service = messaging { _, method, args -> calls += listOf(method.name) + args.orEmpty(); null }
        val auth = signedIn()

        val off = DisableSubscriptionListInteractorImpl(service, auth).execute(list)
        val on = EnableSubscriptionListInteractorImpl(service, auth).execute(off.payload)

        assertEquals(listOf("disableList", "{swid-1}", "park-news"), calls[0])
        assertEquals(listOf("enableList", "{swid-1}", "list-7", "park-news"), calls[1])
        assertFalse(off.payload.isEnabled)
        assertTrue(on.isSuccess && on.payload.isEnabled)
    }

    @Test
    fun failedSwitchKeepsTheListAsItWas() {
        val service = messaging { _, _, _ -> throw IOException("offline") }

        val off = DisableSubscriptionListInteractorImpl(service, signedIn()).execute(list)

        assertFalse(off.isSuccess)
        assertTrue(off.payload.isEnabled)
    }
}
