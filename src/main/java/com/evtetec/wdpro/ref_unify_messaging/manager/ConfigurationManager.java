package com.evtetec.wdpro.ref_unify_messaging.manager;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.evtetec.messaging.mobile.android.lib.hook.UMHostAppProvider;
import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKit;
import com.evtetec.wdpro.ref_unify_messaging.NotificationFactory;
import com.evtetec.wdpro.ref_unify_messaging.RefMessagingLifecycleCallbacks;
import com.evtetec.wdpro.ref_unify_messaging.broadcastreceiver.PushNotificationBroadcastReceiver;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The ConfigurationManager is where all responsibility for the consumers of SDK configuring the SDK will reside.
 */
@Singleton
public class ConfigurationManager {

    public final Application application;
    public final NotificationFactory notificationFactory;
    private PushNotificationBroadcastReceiver pushNotificationBroadcastReceiver;

    /**
     * Registers the lifecycle callbacks with the application.
     * @param context the application context needed for configuration.
     * @param notificationFactory the instance of Notification factory needed for push notification message display.
     * @param refMessagingLifecycleCallbacks the instance of {@link RefMessagingLifecycleCallbacks}
     */
    @Inject
    public ConfigurationManager(
            Context context,
            NotificationFactory notificationFactory,
            RefMessagingLifecycleCallbacks refMessagingLifecycleCallbacks) {
        this.notificationFactory = notificationFactory;
        // The cast throws ClassCastException unless the injected Context is the Application
        // itself.
        this.application = (Application) context;
        // This runs on every construction, so a second ConfigurationManager registers the same
        // callbacks again.
        application.registerActivityLifecycleCallbacks(refMessagingLifecycleCallbacks);
    }

    /**
     * A method to configure push notifications as registring for push notifications is handled internally.
     * @param clientId the client id.
     * @param clientSecret the client secret.
     */
    public void configurePushNotifications(String clientId, String clientSecret){
        ClientSecretProvider mClientSecretProvider =
                new ClientSecretProvider(clientId, clientSecret);

        UMHostAppProvider hostAppProvider =
                new UMHostAppProvider.Builder(application, mClientSecretProvider)
                        .setNotificationFactory(notificationFactory).build();
        UMSDKCoreKit.getInstance().init(hostAppProvider);
    }

    /**
     * Set the callback handler that would get called when a Push Notification is clicked.
     *
     * @param notificationClickListener the listener notified with the clicked notification's data.
     */
    public void setNotificationClickListener(PushNotificationBroadcastReceiver.NotificationClickListener notificationClickListener) {
        // Each call replaces the previously registered receiver, so only the latest listener is
        // notified on a click.
        if (this.pushNotificationBroadcastReceiver != null) {
            application.unregisterReceiver(this.pushNotificationBroadcastReceiver);
        }
        PushNotificationBroadcastReceiver pushNotificationBroadcastReceiver =
                new PushNotificationBroadcastReceiver(notificationClickListener);
        IntentFilter filter = new IntentFilter("com.evtetec.messaging.mobile.android.lib.gcm.NOTIFICATION_CLICKED");
        // Only senders holding the package-specific PUSH_NOTIF_CLICKED permission can deliver this
        // broadcast. The null handler makes onReceive run on the main thread.
        application.registerReceiver(pushNotificationBroadcastReceiver,
                filter,
                application.getPackageName() + ".permission.PUSH_NOTIF_CLICKED",
                null);
        this.pushNotificationBroadcastReceiver = pushNotificationBroadcastReceiver;
    }
}
