package com.evtetec.wdpro.ref_unify_messaging.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtetec.wdpro.ref_unify_messaging.model.PushNotificationData;

/**
 * Broadcast Receiver for when push notification is clicked.
 */
public class PushNotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Receives and transforms the push notification data from intent bundle to {@link PushNotificationData}
     *
     * @param context {@link Context}
     * @param intent {@link Intent} bundle containing push notification data.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() returns null when the broadcast carries no extras; that null is passed to
        // PushNotificationData as is.
        PushNotificationData mPushNotificationData = new PushNotificationData(intent.getExtras());
        // Every received broadcast goes to the listener given at construction, so that listener
        // must not be null.
        listener.onNotificationClicked(mPushNotificationData);
    }

    /**
     * Listener to consume {@link PushNotificationData}
     */
    public interface NotificationClickListener {
        void onNotificationClicked(PushNotificationData pushNotificationData);
    }

    public NotificationClickListener listener;

    /**
     * ConfigurationManager creates one receiver per listener it is given.
     */
    public PushNotificationBroadcastReceiver(NotificationClickListener listener) {
        this.listener = listener;
    }
}
