/*
 * Builds a push notification from a message Bundle. createNotification makes a NotificationCompat
 * builder and lets buildNotification fill in the title, text, icon, channel, priority, an optional
 * downloaded big picture and the action buttons. It then attaches a content intent that broadcasts
 * to AnalyticsBroadcastReceiver and builds the result. All input is read from string extras, and
 * missing or bad values fall back to defaults instead of failing.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.evtetec.messaging.mobile.android.lib.R;
import com.evtetec.messaging.mobile.android.lib.gcm.AnalyticsBroadcastReceiver;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UmNotificationFactory {

    public static final String ACTION_NAME = "com.evtetec.messaging.mobile.android.lib.gcm.SHOW_NOTIFICATION";
    public static final String TAG = "UmNotificationFactory";
    public static final String CHANNEL_ID = "default";
    /**
     * The notification id is the request code, so each id gets its own PendingIntent. Without
     * FLAG_UPDATE_CURRENT, an existing one for the same id keeps its earlier extras.
     */
    private PendingIntent createPendingIntent(Context context, int id, Bundle extras) {
        Intent pushIntent = new Intent(context, AnalyticsBroadcastReceiver.class);
        pushIntent.putExtras(extras);
        pushIntent.putExtra("com.evtetec.messaging.mobile.android.lib.extra.BROADCAST_ID", id);
        return PendingIntent.getBroadcast(context, id, pushIntent, PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Uses the "title" extra whenever it is present, even if empty; otherwise it uses the
     * library's notificationTitle string resource.
     */
    private String getNotificationTitle(Context context, Bundle extras) {

        String title = extras.getString("title");
        if(title != null){
            return title;
        }else{
            return context.getResources().getString(R.string.notificationTitle);
        }
    }
    /**
     * Accepts only the five NotificationCompat priority values, -2 through 2, and turns anything
     * else into 0. For example, "1" stays 1, "5" becomes 0, and "high" fails to parse and also
     * gives 0.
     */
    private int parseNotificationPriority(String priority) {
        List<Integer> priorities =new ArrayList<Integer>() {{
            add(0);
            add(-1);
            add(-2);
            add(2);
            add(1);
        }};
        int p = 0;

        try {
            p = Integer.parseInt(priority);
            if (!priorities.contains(p)) {
                p = 0;
            }
        } catch (NumberFormatException e) {
            // unparsable priorities fall back to the default of 0
        }
        return p;
    }

    /**
     * Downloads and decodes the image on the calling thread, so buildNotification blocks until it
     * finishes. Returns null on any IOException, and an opened stream is closed in the finally
     * block.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        InputStream input = null;
        try {
            URL url = new URL(strURL);
            // The connection is wrapped by Firebase Performance instrumentation, so the request is
            // recorded as a network trace.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            UmLog.error(String.valueOf(e.getMessage()));
            return null;
        }finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    /**
     * Fills the builder from the extras. It is public and non-final, so a subclass can change the
     * content, while createNotification still adds the content intent afterwards.
     */
    public void buildNotification(Context context, NotificationCompat.Builder builder, int id, Bundle extras) {
        String message = extras.getString("message");
        // Missing extras get defaults: priority "0", no big picture, and "{}" for actions.
        int priority = parseNotificationPriority(extras.getString("umNotificationPriority", "0"));
        String bigPictureUrl = extras.getString("umNotificationBigPictureUrl", "");
        String actionsJson = extras.getString("umNotificationActions", "{}");

        int icon = R.drawable.ic_notification;
        builder.setSmallIcon(icon);
        builder.setContentTitle(getNotificationTitle(context, extras));
        builder.setContentText(message);
        builder.setAutoCancel(true);

        // API 26 and above need a channel: the app's messaging channel, created as its
        // NotificationFactory creates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }

        // The picture is shown only when the download returns a bitmap; otherwise the notification
        // stays plain text.
        if (!TextUtils.isEmpty(bigPictureUrl)) {
            Bitmap myBitmap = getBitmapFromURL(bigPictureUrl);
            if(myBitmap != null){
                builder.setLargeIcon(myBitmap);
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.bigPicture(myBitmap);
                // Passing null hides the large icon while the notification is expanded, so only
                // the big picture shows.
                s.bigLargeIcon(null);
                s.setSummaryText(message);
                s.setBigContentTitle(getNotificationTitle(context, extras));
                builder.setStyle(s);
            }
        }

        builder.setPriority(priority);
        try {
            // The default "{}" has no "actions" array, so getJSONArray throws and the catch leaves
            // the notification without buttons; malformed JSON ends the same way.
            JSONObject actionsJsonObj = new JSONObject(actionsJson);
            JSONArray actions = actionsJsonObj.getJSONArray("actions");
            Map<String, Boolean> existingActions = new HashMap<>();
            if(actions != null && actions.length() > 0) {
                for (int i = 0; i < actions.length(); i++) {
                    String key = actions.getString(i);
                    // Keys the host app has not registered are skipped, and existingActions drops
                    // repeats. So ["reply","reply","x"] adds one button when only "reply" is
                    // registered.
                    if (UMSDKCoreKit.getInstance().hostAppProvider.notificationActions.containsKey(key)) {
                        if(!existingActions.containsKey(key)){
                            UmNotificationAction action = UMSDKCoreKit.getInstance().hostAppProvider.notificationActions.get(key);
                            builder.addAction(action.icon, action.label, action.pendingIntent);
                            existingActions.put(key, true);
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * The builder starts with no channel; buildNotification sets one on API 26 and above.
     */
    public final Notification createNotification(Context context, int id, Bundle extras) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);

        buildNotification(context, builder, id, extras);

        // Set after buildNotification, so even an overriding subclass gets the analytics content
        // intent.
        builder.setContentIntent(createPendingIntent(context, id, extras));
        return builder.build();
    }



}
