package com.evtetec.wdpro.commons

import android.accounts.Account
import android.content.ContentResolver
import android.content.SyncResult
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import com.evtetec.wdpro.commons.sync.SyncAdapter
import com.evtetec.wdpro.commons.sync.SyncOperation
import com.evtetec.wdpro.commons.sync.SyncOperationsGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SyncAdapterTest {

    private class Operation(private val fail: Boolean = false) : SyncOperation() {
        var runs = 0
        override fun performSync() {
            runs++
            if (fail) throw IOException("offline")
        }
    }

    @Test
    fun manualExpeditedSyncRunsForegroundOperationsOthersRunBackground() {
        val foreground = Operation()
        val background = Operation(fail = true)
        val group = SyncOperationsGroup().apply {
            addForegroundOperation(foreground)
            addBackgroundOperation(background)
        }
        val adapter = SyncAdapter(RuntimeEnvironment.getApplication(), group)
        val account = Account("guest", "com.evtetec.account")

        val manual = Bundle().apply {
            putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        }
        adapter.onPerformSync(account, manual, "com.evtetec.play.sync", null, SyncResult())
        assertEquals(1, foreground.runs)
        assertEquals(0, background.runs)

        val periodic = SyncResult()
        adapter.onPerformSync(account, Bundle(), "com.evtetec.play.sync", null, periodic)
        assertEquals(1, foreground.runs)
        assertEquals(1, background.runs)
        assertEquals(1L, periodic.stats.numIoExceptions)
    }
}
