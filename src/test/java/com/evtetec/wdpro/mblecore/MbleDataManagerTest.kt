/*
 * Checks how the data manager picks the current token from a saved list. The token index advances
 * by one every updateTokenTimePeriodMins after the fetch time. No token is returned before that
 * time, past the end of the list, or once the list is as old as refreshTokenListTimePeriodHours.
 */
package com.evtetec.wdpro.mblecore

import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MbleDataManagerTest {

    @Test
    fun walksTheTokenListOnePerPeriodUntilItRunsOutOrGetsStale() {
        val toggles = object : MbleCoreToggles {
            override val isFastPingModeEnabled = false
            override val updateTokenTimePeriodMins = 15
            override val refreshTokenListTimePeriodHours = 1
        }
        val manager = MbleDataManagerImpl(RuntimeEnvironment.getApplication(), toggles, object : MbleCoreLogger {})
        val minute = 60_000L
        val fetchedAt = 1_000_000_000L
        // Six tokens fetched at a fixed instant; every later time below is given relative to it.
        manager.saveTokenList((1..6).map { "t$it" }, fetchedAt)

        assertNull(manager.getCurrentToken(fetchedAt - 1))
        assertEquals("t1", manager.getCurrentToken(fetchedAt))
        assertEquals("t1", manager.getCurrentToken(fetchedAt + 15 * minute - 1))
        assertEquals("t2", manager.getCurrentToken(fetchedAt + 15 * minute))
        // 59 minutes is three whole 15-minute periods, so the index is 3, which is the fourth
        // token.
        assertEquals("t4", manager.getCurrentToken(fetchedAt + 59 * minute))
        // Older than the refresh period: a new list must be fetched though tokens remain.
        assertNull(manager.getCurrentToken(fetchedAt + 60 * minute))

        manager.saveTokenList(listOf("u1"), fetchedAt)
        // Saving replaces the list: at 15 minutes the index is 1, which is past the single token,
        // so the result is null.
        assertNull(manager.getCurrentToken(fetchedAt + 15 * minute))
    }
}
