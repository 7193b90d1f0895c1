/*
 * Plain holder of a notification action's label, icon and tap intent.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

import android.app.PendingIntent;

public class UmNotificationAction {

  public String label;
  public PendingIntent pendingIntent;
  public int icon = 0;

  public static class Builder {
  }
}
