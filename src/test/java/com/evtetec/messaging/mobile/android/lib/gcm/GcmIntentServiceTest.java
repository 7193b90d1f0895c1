package com.evtetec.messaging.mobile.android.lib.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evtetec.messaging.mobile.android.lib.hook.UmNotificationFactoryHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 40, messaging library side: a GCM push becomes a notification under its "um" broadcast id,
 * and its tap comes back through the analytics receiver and service as NOTIFICATION_CLICKED.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    @Test
    public void pushIsShownAndItsTapBroadcastAsClicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UmNotificationFactoryHolder.customFactory = null;
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("um", "{\"bcastId\":42}").putExtra("title", "Fireworks").putExtra("message", "Tonight at 9");
        Robolectric.buildService(GcmIntentService.class, push).create().get().onHandleIntent(push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(42);
        assertEquals("Fireworks", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tonight at 9", notification.extras.getString(Notification.EXTRA_TEXT));

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent analytics = shadowOf(app).getNextStartedService();
        assertEquals(AnalyticsIntentService.class.getName(), analytics.getComponent().getClassName());
        Robolectric.buildService(AnalyticsIntentService.class, analytics).create().get().onHandleIntent(analytics);

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent clicked = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.evtetec.messaging.mobile.android.lib.gcm.NOTIFICATION_CLICKED", clicked.getAction());
        assertEquals(42, clicked.getIntExtra("com.evtetec.messaging.mobile.android.lib.extra.BROADCAST_ID", 0));
        assertEquals("Fireworks", clicked.getStringExtra("title"));
    }
}
