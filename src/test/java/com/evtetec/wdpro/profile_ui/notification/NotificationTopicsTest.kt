/*
 * Checks that switching a push-notification list off reports failure, and leaves the list enabled,
 * when the messaging service throws. The service is a dynamic proxy whose calls all throw. The
 * authentication manager is built after a swid has been written into shared preferences.
 */
package com.evtetec.wdpro.profile_ui.notification

import android.content.Context
import com.evtetec.wdpro.httpclient.Constants
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractorImpl
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A push-notification topic whose switch fails stays as it was. */
@RunWith(RobolectricTestRunner::class)
class NotificationTopicsTest {

    /**
     * The list starts enabled. A payload that is still enabled after the failed disable shows the
     * list was not flipped.
     */
    private val list = SubscriptionList.Builder("list-7", "park-news", "topic", "Park news").enabled(true).build()

    private fun signedIn(): AuthenticationManager {
        val context = RuntimeEnvironment.getApplication()
        // The write uses commit, not apply, so it has finished before the AuthenticationManager
        // below is built.
        context.getSharedPreferences("com.evtetec.wdpro.httpclient.authentication", Context.MODE_PRIVATE)
            .edit().putString(Constants.USER_SWID, "{swid-1}").commit()
        return AuthenticationManager(context, null, null, null, null)
    }

    /**
     * Every call on RefUnifyMessaging goes to handler, so a single lambda decides what any call
     * does.
     */
    private fun messaging(handler: InvocationHandler) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(RefUnifyMessaging::class.java), handler) as RefUnifyMessaging

    @Test
    fun failedSwitchKeepsTheListAsItWas() {
        val service = messaging { _, _, _ -> throw IOException("offline") }

        // The result is read right after execute returns, so the interactor is expected to finish
        // within the call.
        val off = DisableSubscriptionListInteractorImpl(service, signedIn()).execute(list)

        assertFalse(off.isSuccess)
        assertTrue(off.payload.isEnabled)
    }
}
