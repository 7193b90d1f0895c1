/*
 * Builds the content of push and local notifications. The buildNotification override records a
 * pending analytics action, then routes the payload. A payload with no SWID is global: it goes to
 * the notification drawer, or to a new popup when the popup is already on top of a foreground app.
 * A payload with a SWID is drawn only when it matches the logged-in SWID.
 * createNotificationOnDrawer fills the shared builder with defaults, text or image style, priority
 * and, on Android O and later, the default channel.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.evtetec.messaging.mobile.android.lib.hook.UmNotificationFactory;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.ref_unify_messaging.model.NotificationData;
import com.evtetec.wdpro.ref_unify_messaging.model.PushNotificationData;
import com.evtetec.wdpro.ref_unify_messaging.ui.PushNotificationPopupActivity;
import com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationUtilities;
import com.squareup.picasso.Picasso;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.io.IOException;

import javax.inject.Inject;

public class NotificationFactory extends UmNotificationFactory {

    public static final String TAG = "NotificationFactory";
    public static final String CHANNEL_ID = "default";

    /**
     * The size is computed once, at class load, from the system display density; at density 2.0
     * the minimums are 512 by 256 pixels.
     */
    public static final int NOTIFICATION_BIG_PICTURE_MIN_WIDTH =
                (int) (Resources.getSystem().getDisplayMetrics().density * 256);

    public static final int NOTIFICATION_BIG_PICTURE_MIN_HEIGHT =
            (int) (Resources.getSystem().getDisplayMetrics().density * 128);

    public static final String PUSH_MESSAGE = "pushmessage";
    public static final String ALERT_TITLE = "alert.title";
    public static final String FEATURE = "feature";
    public static final String ALERT_MESSAGE = "alert.message";
    public static final String PUSH_MESSAGE_SENT = "PushMessageSent";

    public RefUnifyMessagingConfig.SwidProvider swidProvider;
    public AnalyticsHelper analyticsHelper;

    /**
     * This constructor leaves swidProvider and analyticsHelper null, so it suits callers that use
     * only createNotificationOnDrawer, which reads neither field. buildNotification dereferences
     * analyticsHelper.
     */
    public NotificationFactory() {}

    @Inject
    public NotificationFactory(RefUnifyMessagingConfig refUnifyMessagingConfig, AnalyticsHelper analyticsHelper) {
        this.swidProvider = refUnifyMessagingConfig.getSwidProvider();
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void buildNotification(Context context, NotificationCompat.Builder notificationBuilder, int broadcastId, Bundle dataBundle) {
        notificationBuilder.setSmallIcon(PushNotificationUtilities.getNotificationIcon());
        PushNotificationData pushNotificationData = new PushNotificationData(dataBundle);
        analyticsHelper.addPendingTrackAction(
                PUSH_MESSAGE_SENT,
                Maps.immutableEntry(PUSH_MESSAGE, "1"),
                Maps.immutableEntry(ALERT_MESSAGE, pushNotificationData.getMessage()),
                Maps.immutableEntry(ALERT_TITLE, pushNotificationData.getTitle()),
                Maps.immutableEntry(FEATURE, pushNotificationData.getFeature()));

        // A null or empty SWID marks a global notification.
        if(TextUtils.isEmpty(pushNotificationData.getSwid())){ // Global notification
            if (shouldBuildNotificationOnDrawer(context)) {
                createNotificationOnDrawer(context, notificationBuilder, pushNotificationData);
            } else {
                // The drawer is skipped, so the builder only gets its small icon, and the data
                // opens in a new popup; NEW_TASK lets the start succeed from a non-Activity
                // context.
                Intent intent = new Intent(context, PushNotificationPopupActivity.class);
                intent.putExtra("com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationConstants.keyNotificationData", pushNotificationData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else { // SWID specific notification
            // When swidProvider is null, or the SWID belongs to another user, nothing is added to
            // the builder beyond the small icon.
            if (null != swidProvider && pushNotificationData.getSwid().equals(swidProvider.getLoggedInSwid())) {
                createNotificationOnDrawer(context, notificationBuilder, pushNotificationData);
            } // Ignore when the notification is not destined to logged in user
        }
    }

    private boolean shouldBuildNotificationOnDrawer(Context context) {
        // This returns false only when the app is in the foreground and its top activity is the
        // popup; a background app always gets the drawer.
        boolean isAppInForground = RefMessagingLifecycleCallbacks.isAppInForeGround();
        boolean isPushNotificationPopupTopmostActivity = false;
        if (isAppInForground) {
            ComponentName activityComponentName = PushNotificationUtilities.getApplicationTopActivityComponent(context);
            isPushNotificationPopupTopmostActivity = PushNotificationPopupActivity.class.getName().equals(activityComponentName.getClassName());
        }
        return !isPushNotificationPopupTopmostActivity;
    }


    public void createNotificationOnDrawer(Context context, NotificationCompat.Builder notificationBuilder,
                                             NotificationData notificationData) {
        // The flags are OR-ed together: with lights and sound on, the value is DEFAULT_LIGHTS |
        // DEFAULT_SOUND, and with none on it is 0.
        int defaults = 0;
        if (notificationData.isLights()) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        if (notificationData.isVibrate()) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (notificationData.isSound()) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }

        String imageURL = notificationData.getImageURL();
        // Only a non-empty, well-formed URL takes the image path; everything else gets the
        // big-text style.
        if (!Strings.isNullOrEmpty(imageURL) && URLUtil.isValidUrl(imageURL)) {

            try {
                Bitmap storeBitmap = getScaledBitmap(context, imageURL);
                NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                pictureStyle.bigPicture(storeBitmap);
                pictureStyle.setSummaryText(notificationData.getMessage());
                notificationBuilder.setLargeIcon(storeBitmap);
                notificationBuilder.setStyle(pictureStyle);
            } catch (IOException e) {
                // If the image fails to load, no style is applied and the notification keeps just
                // the title and text set below.
                DLog.e("<< Failing getting the Image: " + e.getMessage());
            }
        } else {
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(notificationData.getMessage());
            notificationBuilder.setStyle(textStyle);
        }

        notificationBuilder.setSmallIcon(PushNotificationUtilities.getNotificationIcon());
        notificationBuilder.setContentTitle(notificationData.getTitle());
        notificationBuilder.setContentText(notificationData.getMessage());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        // With DEFAULT_LIGHTS, setDefaults also sets FLAG_SHOW_LIGHTS.
        notificationBuilder.setDefaults(defaults);

        // Notification channels exist only from Android O on, so older versions skip both creating
        // the channel and setting its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the default channel
            CharSequence name = context.getString(R.string.default_notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);

            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second channel, so running
            // this for every notification is harmless.
            notificationManager.createNotificationChannel(channel);

            notificationBuilder.setChannelId(CHANNEL_ID);
        }
    }

    private Bitmap getScaledBitmap(Context context, String imageURL) throws IOException {
        // Picasso's get() loads the image synchronously on the calling thread and throws
        // IOException when the load fails.
        Bitmap imageBitmap = Picasso.with(context).load(imageURL).get();
        // Integer division: a 2000x1000 image at density 2.0 gives min(2000/512, 1000/256) =
        // min(3, 3) = 3, scaling it to 666x333.
        int downScaleRatio = Math.min(imageBitmap.getWidth() / NOTIFICATION_BIG_PICTURE_MIN_WIDTH, imageBitmap.getHeight() / NOTIFICATION_BIG_PICTURE_MIN_HEIGHT);

        // A ratio of 0 or 1 leaves the image as loaded; an image smaller than either minimum gives
        // 0.
        if (downScaleRatio > 1) {
            int scaledWidth = imageBitmap.getWidth() / downScaleRatio;
            int scaledHeight = imageBitmap.getHeight() / downScaleRatio;
            imageBitmap = Bitmap.createScaledBitmap(imageBitmap, scaledWidth, scaledHeight, true);
        }
        return imageBitmap;
    }
}
