/*
 * Handles taps on push notifications. Each tap queues an analytics action with the notification
 * title, then either opens the notification's deep link or shows the crisis-messaging popup above
 * the app's entry-point activity. isDeepLinkValid makes the choice by matching the URL against a
 * regex built from two scheme string resources. The entry-point activity class is read from the
 * config once, in the constructor.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.broadcastreceiver.PushNotificationBroadcastReceiver;
import com.evtetec.wdpro.ref_unify_messaging.model.PushNotificationData;
import com.evtetec.wdpro.ref_unify_messaging.ui.PushNotificationPopupActivity;

import com.google.common.collect.Maps;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This implementation receives the notification click events from the
 * {@link PushNotificationBroadcastReceiver}
 *
 */
@Singleton
public class NotificationClickListener implements
        PushNotificationBroadcastReceiver.NotificationClickListener {

    public static final String ALERT_MESSAGE = "alert.message";
    public static final String ANALYTICS_ACTION_PUSH_MESSAGE = "PushMessage";

    public final Context context;
    public final Class<? extends Activity> entryPointActivity;
    public AnalyticsHelper analyticsHelper;

    @Inject
    public NotificationClickListener(Context context, RefUnifyMessagingConfig config, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.analyticsHelper = analyticsHelper;
        this.entryPointActivity = config.getEntryPointActivity();
    }

    @Override
    public void onNotificationClicked(PushNotificationData notificationData) {
        // The action is only queued here; RefMessagingLifecycleCallbacks sends queued actions on
        // the next activity resume.
        analyticsHelper.addPendingTrackAction(ANALYTICS_ACTION_PUSH_MESSAGE, Maps.immutableEntry(ALERT_MESSAGE, notificationData.getTitle()));
        if (isDeepLinkValid(notificationData)) {
            handleDeepLinkFlow(notificationData);
        } else {
            handleCrisisMessagingFlow(notificationData);
        }
    }

    private void handleDeepLinkFlow(PushNotificationData notificationData) {
        Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
        // Only URLs that passed isDeepLinkValid reach this method, so the URI's scheme is one of
        // the two resource schemes.
        deepLinkIntent.setData(Uri.parse(notificationData.getDeeplinkUrl()));
        deepLinkIntent.putExtra("push_notification_data", notificationData);
        // NEW_TASK lets the start succeed from a non-Activity context, and REORDER_TO_FRONT brings
        // an already-running target activity forward instead of stacking a copy.
        deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(deepLinkIntent);
    }

    private boolean isDeepLinkValid(PushNotificationData notificationData) {
        String deeplinkUrl = notificationData.getDeeplinkUrl();
        // A notification with no deep link always takes the crisis-messaging path.
        if(deeplinkUrl == null) {
            return false;
        }
        String scheme1 = context.getResources().getString(R.string.deeplink_schema);
        String scheme2 = context.getResources().getString(R.string.push_notification_deeplink_schema);
        // The two schemes fill the arguments of the two_scheme_regex format string, and the
        // pattern is compiled again on every call.
        String regex = context.getResources().getString(R.string.two_scheme_regex, scheme1, scheme2);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(deeplinkUrl);
        // find() succeeds on a match anywhere in the URL, not only on the whole string.
        return matcher.find();
    }

    /**
     * Handles the crisis messaging popup by navigating to the
     * {@link PushNotificationPopupActivity} when a notification is clicked.
     */
    private void handleCrisisMessagingFlow(PushNotificationData notificationData) {

        Intent entrypointActivityIntent = new Intent(context, entryPointActivity);
        Intent pushNotificationPopupIntent = new Intent(context, PushNotificationPopupActivity.class);
        pushNotificationPopupIntent.putExtra("com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationConstants.keyNotificationData", notificationData);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // The resulting back stack is the entry point's declared parents, then the entry point,
        // then the popup on top, so Back from the popup lands on the entry point.
        taskStackBuilder.addParentStack(entryPointActivity);
        taskStackBuilder.addNextIntent(entrypointActivityIntent);
        taskStackBuilder.addNextIntent(pushNotificationPopupIntent);
        taskStackBuilder.startActivities();
    }
}
