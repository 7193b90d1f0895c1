package com.evtetec.play.notification

import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Listens to FCM and hands received messages to Braze.
 */
class PlayPushNotificationService : FirebaseMessagingService() {

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)

    // Every received message is passed to Braze after the default handling. The helper's return
    // value is ignored.
    AppboyFirebaseMessagingService.handleBrazeRemoteMessage(applicationContext, remoteMessage)
  }

}
