/*
 * Static helpers for push notifications: finding this app's foreground activity, choosing the
 * small icon by platform version, checking whether notifications are allowed, stripping deep link
 * schemes from paths, and turning a notification's JSON content into a typed object. The intent
 * form of parsePushContent reads the serialized PushNotificationData and passes it to the data
 * form, which does the Gson parsing.
 */
package com.evtetec.wdpro.ref_unify_messaging.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationManagerCompat;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.ref_unify_messaging.R;
import com.evtetec.wdpro.ref_unify_messaging.model.PushNotificationData;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class PushNotificationUtilities {
    public static final String EMPTY_STRING = "";

    public static ComponentName getApplicationTopActivityComponent(Context context) {
        ComponentName topActivity = null;
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 tasks are scanned and the loop does not stop at a match, so the result is the
        // top activity of the last task whose base activity is in this app's package, or null when
        // no task matches.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            String appPackage = runningTaskInfo.baseActivity.getPackageName();
            if (context.getPackageName().equals(appPackage)) {
                topActivity = runningTaskInfo.topActivity;
            }
        }
        return topActivity;
    }

    public static int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notification : R.drawable.ic_launcher;
    }

    public static boolean isNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static <T> T parsePushContent(Intent intent, Class<T> contentClass) {
        // Only applies to deep links
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            PushNotificationData notificationData = (PushNotificationData) intent
                    .getSerializableExtra("push_notification_data");
            return parsePushContent(notificationData, contentClass);
        }
        return null;
    }

    public static String removeDeepLinkScheme(Context context, String path) {
        String deepLinkSchema = context.getResources().getString(R.string.deeplink_schema);
        String pushNotificationDeepLinkSchema = context.getResources().getString(R.string.push_notification_deeplink_schema);
        // The regex comes from the two_scheme_regex format string filled in with both scheme
        // strings, and every match in the path is replaced with an empty string.
        String regex = context.getResources().getString(R.string.two_scheme_regex, deepLinkSchema, pushNotificationDeepLinkSchema);
        return path.replaceAll(regex, EMPTY_STRING);
    }

    @SuppressWarnings("UnusedDeclaration")
    public static <T> T parsePushContent(PushNotificationData notificationData, Class<T> contentClass) {
        // Null data, null or empty content, and malformed JSON all give null, so a caller cannot
        // tell them apart; only the syntax error is logged.
        if (notificationData != null && !Strings.isNullOrEmpty(notificationData.getContent())) {
            try {
                return new Gson().fromJson(notificationData.getContent(), contentClass);
            } catch (JsonSyntaxException exception) {
                DLog.e("JsonSyntaxException: " + exception.getMessage());
            }
        }
        return null;
    }

}
