package com.evtetec.play.notification

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.os.Bundle
import com.evtetec.wdpro.ref_unify_messaging.GcmIntentService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayPushNotificationServiceTest {

    @Test
    fun aMarketingPushIsHandedToBrazeWhichShowsIt() {
        val service = Robolectric.buildService(PlayPushNotificationService::class.java).create().get()
        val push = Bundle().apply {
            putString("_ab", "true"); putString("t", "Park news"); putString("a", "A new game is open")
            putString("google.message_id", "m1")
        }
        service.onMessageReceived(RemoteMessage(push))

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("A new game is open", shadowOf(shown[0]).contentText)
        assertNull(service.getSystemService(JobScheduler::class.java).getPendingJob(GcmIntentService.JOB_ID))
    }

    @Test
    fun aMessagingPushIsHandedToTheMessagingService() {
        val service = Robolectric.buildService(PlayPushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("um", "{\"bcastId\":7}") }))

        val job = service.getSystemService(JobScheduler::class.java).getPendingJob(GcmIntentService.JOB_ID)
        assertEquals(GcmIntentService::class.java.name, job.service.className)
    }
}
