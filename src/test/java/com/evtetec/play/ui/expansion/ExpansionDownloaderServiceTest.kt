package com.evtetec.play.ui.expansion

import android.os.Looper
import android.os.Messenger
import com.google.android.vending.expansion.downloader.DownloadProgressInfo
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller
import com.google.android.vending.expansion.downloader.IDownloaderClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpansionDownloaderServiceTest {

    @Test
    fun theDownloadStopsAtTheLicenceCheckWhichTheServerRefuses() {
        val states = mutableListOf<Int>()
        val client = DownloaderClientMarshaller.CreateStub(object : IDownloaderClient {
            override fun onServiceConnected(m: Messenger?) {}
            override fun onDownloadStateChanged(newState: Int) { states.add(newState) }
            override fun onDownloadProgress(progress: DownloadProgressInfo?) {}
        }, ExpansionDownloaderService::class.java)

        val service = Robolectric.buildService(ExpansionDownloaderService::class.java).create().startCommand(0, 1).get()
        service.onClientUpdated(client.messenger)
        service.requestContinueDownload()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(IDownloaderClient.STATE_FAILED_UNLICENSED, IDownloaderClient.STATE_FETCHING_URL,
            IDownloaderClient.STATE_FAILED_UNLICENSED), states)
    }
}
