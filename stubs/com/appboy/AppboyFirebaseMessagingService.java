// Stand-in for Braze's push handler: a Braze push ("_ab" = "true") is shown as a notification with its title ("t") and text ("a"); other pushes are left to the app.
package com.appboy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class AppboyFirebaseMessagingService {

    static final String CHANNEL_ID = "com_appboy_default_notification_channel";

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return false;
        }
        Map<String, String> data = remoteMessage.getData();
        if (!"true".equals(data.get("_ab"))) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        // No tap intent is set, so tapping only dismisses the notification, where Braze opens the
        // app or the push's deep link.
        builder.setSmallIcon(icon).setContentTitle(data.get("t")).setContentText(data.get("a")).setAutoCancel(true);
        String id = remoteMessage.getMessageId();
        manager.notify(id != null ? id.hashCode() : (int) System.currentTimeMillis(), builder.build());
        return true;
    }
}
