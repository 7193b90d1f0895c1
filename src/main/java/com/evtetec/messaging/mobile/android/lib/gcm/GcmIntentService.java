/*
 * Handles GCM intents handed over by a wakeful receiver. For data messages it picks a notification
 * id, builds the notification through the custom or default factory and posts it, then releases
 * the wake lock. A message with a valid "um" JSON payload uses its broadcast id as the
 * notification id, so a repeat of the same broadcast replaces its earlier notification instead of
 * adding another.
 */
package com.evtetec.messaging.mobile.android.lib.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.evtetec.messaging.mobile.android.lib.hook.UmNotificationFactory;
import com.evtetec.messaging.mobile.android.lib.hook.UmNotificationFactoryHolder;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Random;

/**
 * This {@link IntentService} is responsible for receiving GCM messages and creating the
 * notifications.
 */
public class GcmIntentService extends IntentService {

  public GcmIntentService() {
    super("GcmIntentService");
  }

  /** Builds the notification object. */
  public final Notification buildNotification(Bundle payload, int notificationId) {
    // A factory supplied by the host app through UMSDKCoreKit.init takes precedence; the default
    // factory is used only when none was set.
    UmNotificationFactory factory = UmNotificationFactoryHolder.customFactory;
    if (factory == null) {
      factory = UmNotificationFactoryHolder.defaultFactory;
    }
    return factory.createNotification(this, notificationId, payload);
  }

  @Override
  public void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
    // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
    String messageType = gcm.getMessageType(intent);

    // Other GCM message types, such as send errors or deleted-message notices, post nothing but
    // still reach the wake-lock release.
    if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
      Notification notificationContent;
      if (extras.getString("um") == null) {
        // nextInt(1000) returns 0 to 999, so random ids fall between 89 and 1088 inclusive.
        int notificationId = new Random().nextInt(1000) + 89;
        notificationContent = buildNotification(extras, notificationId);
        getNotificationManager().notify(notificationId, notificationContent);
      } else {
        final String payload = extras.getString("um");
        int notificationId = new Random().nextInt(1000) + 89;
        // Any parse failure, including BadBroadcastFormatError, keeps the random id, so a bad
        // payload still produces a notification. A payload of {"bcastId":42} gives notification id
        // 42.
        try {
          UmPushParser parser = new UmPushParser();
          int broadcastId = parser.parseBroadcastId(payload);
          notificationId = broadcastId;
        } catch (Exception ignored) {
        }
        notificationContent = buildNotification(extras, notificationId);
        getNotificationManager().notify(notificationId, notificationContent);
      }
    }

    // Release the wake lock provided by the WakefulBroadcastReceiver.
    WakefulBroadcastReceiver.completeWakefulIntent(intent);
  }

  public final NotificationManager getNotificationManager() {
    return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
  }
}
