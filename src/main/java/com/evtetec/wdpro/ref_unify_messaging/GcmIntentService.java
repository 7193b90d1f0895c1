/*
 * Takes queued push intents, keeps only GCM data messages, and turns each one into either a
 * silent-push callback or a posted system notification. onHandleWork filters by GCM message type.
 * onNewBroadcast then reads the broadcast id from the JSON in the "um" extra, drops malformed
 * payloads and ids this service instance has already seen, and branches on the "feature" extra.
 * Injection in onCreate must finish before any work runs, so the application context has to
 * implement RefUnifyMessagingComponentProvider.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.JobIntentService;

import com.evtetec.messaging.mobile.android.lib.hook.UmNotificationFactory;
import com.evtetec.messaging.mobile.android.lib.hook.UmNotificationFactoryHolder;
import com.evtetec.messaging.mobile.android.lib.model.errors.BadBroadcastFormatError;
import com.evtetec.wdpro.dlog.DLog;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class GcmIntentService extends JobIntentService {
    public static final String SILENT_PUSH_TAG = "SILENT";

    /**
     * Every enqueueWork call for this service passes this same id, as JobIntentService expects for
     * a single service class.
     */
    public static final int JOB_ID = 1001;

    @Inject
    public RefUnifyMessagingConfig refUnifyMessagingConfig;

    /**
     * It keeps track of the received notification IDs during the application lifecycle.
     * It prevents from showing duplicate notifications.
     */
    public final Set<Integer> receivedNotifications = new HashSet<>();

    /**
     * Convenience method to enqueue work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GcmIntentService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast throws ClassCastException if the application object does not implement
        // RefUnifyMessagingComponentProvider.
        RefUnifyMessagingComponentProvider componentProvider = (RefUnifyMessagingComponentProvider) getApplicationContext();
        RefUnifyMessagingComponent refUnifyMessagingComponent = componentProvider.getRefUnifyMessagingComponent();
        refUnifyMessagingComponent.inject(this);
    }

    private void onNewBroadcast(Intent intent) {
        final Bundle bundle = intent.getExtras();
        // Every path that leaves this placeholder unassigned returns before it is used, so the
        // duplicate check and notify only ever see a parsed id.
        int broadcastId = 0;

        try {
            final String jsonContent = intent.getStringExtra("um");
            boolean isValidJson = false;
            if (jsonContent != null) {
                final JsonElement jsonElement = JsonParser.parseString(jsonContent);
                if (jsonElement.isJsonObject()) {
                    // isValidJson is true only when the extra exists, parses to a JSON object and
                    // has a bcastId key. An array, a primitive or a missing key goes to the
                    // BadBroadcastFormatError branch, and unparseable text throws
                    // JsonParseException, which is caught below.
                    isValidJson = jsonElement.getAsJsonObject().has("bcastId");
                }
            }
            if (isValidJson) {
                JsonObject jsonObject = JsonParser.parseString(jsonContent).getAsJsonObject();
                try {
                    // For {"bcastId": 42} or {"bcastId": "42"} the id is 42. "abc" throws
                    // NumberFormatException, while null or an object throws
                    // UnsupportedOperationException; both end as BadBroadcastFormatError.
                    broadcastId = jsonObject.get("bcastId").getAsInt();
                } catch (NumberFormatException e) {
                    throw new BadBroadcastFormatError();
                } catch (ClassCastException | UnsupportedOperationException | IllegalStateException e) {
                    throw new BadBroadcastFormatError();
                }
            } else {
                throw new BadBroadcastFormatError();
            }
        } catch (BadBroadcastFormatError | JsonParseException e) {
            // A rejected payload is logged and dropped before receivedNotifications is touched, so
            // a later valid payload with any id is still processed.
            DLog.e("The JSON content of the push notification is not a valid UM notification", e);
            return;
        }

        // Holding the lock across the check and the add makes them one step, so two work items
        // carrying the same id cannot both get past it.
        synchronized (receivedNotifications) {
            if (receivedNotifications.contains(broadcastId)) {
                return;
            }
            receivedNotifications.add(broadcastId);
        }

        // The bundle is non-null here because the "um" extra was read from it.
        if (isSilent(bundle)) {
            respondToSilentNotification(bundle);
        } else {
            final Notification notification = getNotification(bundle, broadcastId);
            final NotificationManager manager = getNotificationManager();
            // The broadcast id doubles as the notification id, so posting the same id again would
            // replace the shown notification rather than add one.
            manager.notify(broadcastId, notification);
        }
    }

    private boolean isSilent(Bundle bundle) {
        // A missing "feature" reads as "" and is not silent; the match ignores case, so "silent"
        // and "Silent" both count.
        return SILENT_PUSH_TAG.equalsIgnoreCase(bundle.getString("feature", ""));
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification getNotification(Bundle dataBundle, int broadcastId) {
        // The holder's custom factory takes precedence, and the default is used only when it is null.
        UmNotificationFactory factory = UmNotificationFactoryHolder.customFactory;
        if (factory == null) {
            factory = UmNotificationFactoryHolder.defaultFactory;
        }
        return factory.createNotification(this, broadcastId, dataBundle);
    }

    private void respondToSilentNotification(Bundle bundle) {
        // With no injected config, a silent push is dropped without any action.
        if (refUnifyMessagingConfig != null) {
            refUnifyMessagingConfig.handleSilentNotification(this, bundle);
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Message types other than a plain message are ignored.
        final String messageType = gcm.getMessageType(intent);
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            onNewBroadcast(intent);
        }
    }
}
