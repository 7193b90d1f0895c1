package com.evtetec.play.notification

import android.content.Intent
import com.appboy.AppboyFirebaseMessagingService
import com.evtetec.wdpro.ref_unify_messaging.GcmIntentService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Listens to FCM and hands received messages to Braze; the others go to the messaging library.
 */
class PlayPushNotificationService : FirebaseMessagingService() {

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)

    // Every received message is passed to Braze after the default handling. A message Braze does
    // not take is handed to the messaging library's service as the GCM message it reads.
    if (!AppboyFirebaseMessagingService.handleBrazeRemoteMessage(applicationContext, remoteMessage)) {
      val work = Intent("com.google.android.c2dm.intent.RECEIVE")
      remoteMessage.data.forEach { (key, value) -> work.putExtra(key, value) }
      GcmIntentService.enqueueWork(applicationContext, work)
    }
  }

}
