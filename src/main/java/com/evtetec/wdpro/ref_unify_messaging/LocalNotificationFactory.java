/*
 * Shows a notification the app builds itself from a LocalNotification, reusing the drawer layout
 * from NotificationFactory and adding an optional tap action.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.evtetec.wdpro.ref_unify_messaging.model.LocalNotification;

public class LocalNotificationFactory extends NotificationFactory {

    public void showLocalNotification(Context context, LocalNotification localNotification) {
        // No channel id is given here; on Android O and later createNotificationChannel sets the
        // "default" channel on this builder.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, (String) null);
        createNotificationOnDrawer(context, notificationBuilder, localNotification);
        Intent contentIntent = localNotification.getIntent();
        // The broadcast id is the request code, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id, and
        // FLAG_IMMUTABLE sets the mutability that newer Android versions require.
        if (contentIntent != null) {
            // Creates the PendingIntent
            PendingIntent contentPendingIntent = PendingIntent.getActivity(
                    context,localNotification.getBroadcastId(),contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Set the content Intent for notificationBuilder
            notificationBuilder.setContentIntent(contentPendingIntent);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A later notification with the same broadcast id replaces this one.
        notificationManager.notify(localNotification.getBroadcastId(), notificationBuilder.build());
    }
}
