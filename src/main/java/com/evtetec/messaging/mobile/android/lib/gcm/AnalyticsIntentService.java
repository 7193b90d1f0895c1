/*
 * Receives the click intent passed on by AnalyticsBroadcastReceiver, rebroadcasts it as
 * NOTIFICATION_CLICKED inside this app's package with the original extras, and then releases the
 * receiver's wake lock.
 */
package com.evtetec.messaging.mobile.android.lib.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AnalyticsIntentService extends IntentService {

  public AnalyticsIntentService() {
    super("AnalyticsIntentService");
  }

  @Override
  public void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    // A missing broadcast id becomes 0, and writing it back after putExtras makes the outgoing
    // intent carry the id key in every case.
    int broadcastId =
        extras.getInt("com.evtetec.messaging.mobile.android.lib.extra.BROADCAST_ID", 0);

    Intent customIntent =
        new Intent("com.evtetec.messaging.mobile.android.lib.gcm.NOTIFICATION_CLICKED");
    customIntent.putExtras(extras);
    customIntent.putExtra("com.evtetec.messaging.mobile.android.lib.extra.BROADCAST_ID", broadcastId);
    // Limiting the broadcast to this package means only receivers inside the host app get the
    // click event.
    customIntent.setPackage(getPackageName());
    // Broadcast the NOTIFICATION_CLICKED action within this app's package with all original extras.
    sendBroadcast(customIntent);

    // Release the wake lock provided by the WakefulBroadcastReceiver.
    WakefulBroadcastReceiver.completeWakefulIntent(intent);
  }
}
