package com.evtetec.wdpro.analytics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class FlaggableAnalyticsHelperTest {

    @Test
    fun switchedOffHelperForwardsNothingAndStaysOffForTheNextInstance() {
        val calls = mutableListOf<String>()
        val wrapped = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHelper::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as AnalyticsHelper
        val context = RuntimeEnvironment.getApplication()
        val helper = FlaggableAnalyticsHelper(context, wrapped)

        helper.trackAction(AnalyticsModel.Builder("open").addContextEntry("link.category", "Map").build())
        helper.setWrappedAnalyticsHelperEnabled(false)
        helper.trackAction(AnalyticsModel.Builder("close").build())
        helper.sendPendingTrackActions()
        assertEquals(listOf("trackAction", "shutDown"), calls)
        assertFalse(FlaggableAnalyticsHelper(context, wrapped).wrappedAnalyticsHelperEnabled)
    }
}
