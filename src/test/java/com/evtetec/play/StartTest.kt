package com.evtetec.play

import android.content.Intent
import base.BaseApplication
import com.evtetec.wdpro.commons.sync.SyncService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The program's start: the Application the manifest names, then the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Job 1: the process starts with the manifest's Application, which serves the libraries their components. */
    @Test
    fun appProcessStartsAndServesTheLibraries() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        // The sync service the manifest declares takes its adapter from the Application's commons component.
        val sync = Robolectric.buildService(SyncService::class.java).create().get()
        assertNotNull(sync.onBind(Intent("android.content.SyncAdapter")))
        println("Started ${app.javaClass.name}")
    }
}
