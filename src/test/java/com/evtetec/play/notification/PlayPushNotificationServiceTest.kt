package com.evtetec.play.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Looper
import com.evtetec.messaging.mobile.android.lib.gcm.AnalyticsIntentService
import com.evtetec.play.gameboard.GameBoardActivity
import com.evtetec.play.launch
import com.evtetec.play.ui.authentication.LocalGuest
import com.evtetec.wdpro.profile_ui.SignedInScreens
import com.evtetec.wdpro.ref_unify_messaging.GcmIntentService
import com.evtetec.wdpro.ref_unify_messaging.RefMessagingLifecycleCallbacks
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Pushes as Android delivers them to the program's declared messaging service, from the program's start.
 */
@RunWith(RobolectricTestRunner::class)
class PlayPushNotificationServiceTest : SignedInScreens() {

    /** The system's job scheduler, keeping the work enqueued for a job so that the test runs it as the system would. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int = super.enqueue(job, work).also { enqueued.add(work) }

        companion object {
            val enqueued = ArrayList<JobWorkItem>()
        }
    }

    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)

    /** Android's delivery of a push: the declared service that takes the intent is started with it. */
    private fun deliver(vararg data: Pair<String, String>) {
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        data.forEach { (key, value) -> push.putExtra(key, value) }
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(app.packageManager.resolveService(push, 0)!!.serviceInfo.name) as Class<Service>
        Robolectric.buildService(service, push).create().startCommand(0, 1)
    }

    /** Delivers each push; the system then runs the work enqueued for the messaging library's service. */
    private fun deliverAndRun(vararg pushes: Array<Pair<String, String>>) {
        // A fresh process, in the background: no screen of an earlier test counts as shown.
        RefMessagingLifecycleCallbacks.activityCounter.set(0)
        WorkKeepingJobScheduler.enqueued.clear()
        pushes.forEach { deliver(*it) }
        val service = Robolectric.buildService(GcmIntentService::class.java).create().get()
        WorkKeepingJobScheduler.enqueued.forEach { service.onHandleWork(it.intent) }
    }

    /** The titles of what the system shows: from Android 8 it drops a notification of a channel the app never created. */
    private fun shownTitles() = notifications.allNotifications.filter { n -> manager.notificationChannels.any { it.id == n.channelId } }
        .map { it.extras.getString(Notification.EXTRA_TITLE) }

    /** A tap: the notification's intent goes through the messaging library's receiver and service; what it opens. */
    private fun tap(notification: Notification): Intent {
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        var started = shadowOf(app).nextStartedService
        while (started.component?.className != AnalyticsIntentService::class.java.name) started = shadowOf(app).nextStartedService
        Robolectric.buildService(AnalyticsIntentService::class.java, started).create().startCommand(0, 1)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the tap opened nothing")
    }

    /** A Braze push is shown, and not handed on to the messaging service. */
    @Test
    fun aBrazePushIsShown() {
        deliver("_ab" to "true", "t" to "Park news", "a" to "A new game is open", "google.message_id" to "m1")

        assertEquals("A new game is open", shadowOf(notifications.allNotifications.single()).contentText)
        assertNull(app.getSystemService(JobScheduler::class.java).getPendingJob(GcmIntentService.JOB_ID))
    }

    /** A messaging push is shown once; tapped, its deep link opens the launcher, which opens the board with it. */
    @Test
    @Config(shadows = [WorkKeepingJobScheduler::class])
    fun aMessagingPushIsShownOnceAndItsTapOpensItsDeepLink() {
        val fireworks = arrayOf("um" to """{"bcastId":7}""", "title" to "Fireworks", "message" to "Tonight at 9",
            "deeplink" to "play://gameboard")
        deliverAndRun(fireworks, fireworks)

        assertEquals(listOf("Fireworks"), shownTitles())
        // Android 12 and later refuse the tap's pending intent without a mutability flag (the app targets 34).
        assertTrue(shadowOf(notifications.getNotification(7).contentIntent).isImmutable)
        val link = tap(notifications.getNotification(7))
        assertEquals("play://gameboard", link.dataString)
        assertEquals(DeepLinkDispatcherActivity::class.java.name,
            app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val dispatcher = Robolectric.buildActivity(DeepLinkDispatcherActivity::class.java, link).setup().get()
        assertTrue(dispatcher.isFinishing)
        val board = launch(shadowOf(dispatcher).nextStartedActivity)
        assertEquals(GameBoardActivity::class.java.name, board.component?.className)
        assertEquals(link.data, board.data)
    }

    /** A silent push goes to the program's messaging config, which holds no silent action, and shows nothing. */
    @Test
    @Config(shadows = [WorkKeepingJobScheduler::class])
    fun aSilentPushShowsNothing() {
        deliverAndRun(arrayOf("um" to """{"bcastId":11}""", "title" to "Config", "feature" to "silent", "type" to "config"))

        assertEquals(0, notifications.size())
    }

    /** A push whose messaging content is not JSON is dropped; the next push is still shown. */
    @Test
    @Config(shadows = [WorkKeepingJobScheduler::class])
    fun aPushWithMalformedContentIsDropped() {
        deliverAndRun(arrayOf("um" to """{"bcastId":""", "title" to "Broken"), arrayOf("um" to """{"bcastId":12}""", "title" to "Parade"))

        assertEquals(listOf("Parade"), shownTitles())
    }

    /** Pushes whose broadcast id is null, an object or an array of no or several ids are dropped; the next is still shown. */
    @Test
    @Config(shadows = [WorkKeepingJobScheduler::class])
    fun aPushWithoutOneBroadcastIdIsDropped() {
        deliverAndRun(*listOf("null", "{}", "[]", "[1,2]").map { arrayOf("um" to """{"bcastId":$it}""", "title" to "Broken") }.toTypedArray(),
            arrayOf("um" to """{"bcastId":13}""", "title" to "Parade"))

        assertEquals(listOf("Parade"), shownTitles())
    }

    /** A push carrying no data for the messaging service is dropped; the next push is still shown. */
    @Test
    @Config(shadows = [WorkKeepingJobScheduler::class])
    fun aPushWithoutDataIsDropped() {
        deliverAndRun(arrayOf("google.message_id" to "m2"), arrayOf("um" to """{"bcastId":14}""", "title" to "Parade"))

        assertEquals(listOf("Parade"), shownTitles())
    }

    /** A push addressed to the signed-in guest is shown; one addressed to another guest is not. */
    @Test
    @Config(shadows = [WorkKeepingJobScheduler::class])
    fun aPushForTheSignedInGuestIsShownAndOneForAnotherIsNot() {
        signIn(LocalGuest.PASSWORD)
        deliverAndRun(arrayOf("um" to """{"bcastId":8}""", "title" to "Your ride is ready", "swid" to guest.registration["swid"].asString),
            arrayOf("um" to """{"bcastId":9}""", "title" to "Not yours", "swid" to "{0000-other}"))

        assertEquals(listOf("Your ride is ready"), shownTitles())
    }
}
