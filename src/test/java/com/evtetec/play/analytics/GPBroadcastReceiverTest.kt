package com.evtetec.play.analytics

import android.content.Intent
import android.os.Looper
import com.adobe.marketing.mobile.MobileServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GPBroadcastReceiverTest {

    /** The store's install-referrer broadcast reaches the declared receiver, which hands it to Adobe. */
    @Test
    fun installReferrerReachesAnalytics() {
        val context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER")
            .setPackage(context.packageName).putExtra("referrer", "utm_source=park"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("utm_source=park", MobileServices.getReferrer())
    }
}
