package com.evtetec.messaging.mobile.android.lib.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.evtetec.messaging.mobile.android.lib.util.UmLog;

public class AnalyticsBroadcastReceiver extends WakefulBroadcastReceiver {

  /**
   * Sends this same intent, extras included, to AnalyticsIntentService. That service releases the
   * wake lock when it finishes.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    UmLog.debug("Broadcast Received");
    // Explicitly specify that AnalyticsIntentService will handle the intent.
    ComponentName comp =
        new ComponentName(context.getPackageName(), AnalyticsIntentService.class.getName());
    // Start the service, keeping the device awake while it is launching.
    startWakefulService(context, (intent.setComponent(comp)));
  }
}
