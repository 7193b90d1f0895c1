package com.evtetec.wdpro.ref_unify_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.evtetec.messaging.mobile.android.lib.gcm.AnalyticsIntentService;
import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKitTest;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.model.DeepLink;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity_MembersInjector;
import com.evtetec.wdpro.ref_unify_messaging.listener.DeepLinkIntentProvider;
import com.evtetec.wdpro.ref_unify_messaging.manager.ConfigurationManager;
import com.evtetec.wdpro.ref_unify_messaging.ui.PushNotificationPopupActivity;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 40: a "um" push is shown once per broadcast id, a silent one goes to the config's silent
 * action, and the tap opens the screen that the deep-link registry names for its URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GcmIntentServiceTest.App.class, shadows = UMSDKCoreKitTest.PlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class GcmIntentServiceTest {

    public static class Home extends Activity {}

    public static class Shows extends Activity {}

    public static final List<String> silentTypes = new ArrayList<>();

    public static final List<Uri> unmatchedLinks = new ArrayList<>();

    public static final RefUnifyMessagingConfig config = new RefUnifyMessagingConfig.Builder()
            .entryPointActivity(Home.class)
            .addDeepLinkEntry("shows", Shows.class)
            .deepLinkIntentProvider(new DeepLinkIntentProvider() {
                @Override
                public void handleDeepLinking(Activity activity, Uri uri) {
                    unmatchedLinks.add(uri);
                }
            })
            .addSilentAction("config", new RefUnifyMessagingConfig.SilentActions() {
                @Override
                public void respondToSilentNotification(Context context, Bundle data) {
                    silentTypes.add(data.getString("type"));
                }
            })
            .build();

    /** The host application: hands the config to the messaging screens and services. */
    public static class App extends Application implements RefUnifyMessagingComponentProvider {
        @Override
        public RefUnifyMessagingComponent getRefUnifyMessagingComponent() {
            return new RefUnifyMessagingComponent() {
                @Override public void inject(PushNotificationPopupActivity activity) { }

                @Override public void inject(GcmIntentService service) {
                    GcmIntentService_MembersInjector.injectRefUnifyMessagingConfig(service, config);
                }

                @Override public void inject(DeepLinkDispatcherActivity activity) {
                    DeepLinkDispatcherActivity_MembersInjector.injectRefUnifyMessagingConfig(activity, config);
                }
            };
        }
    }

    public static AnalyticsHelper analytics() {
        return (AnalyticsHelper) Proxy.newProxyInstance(AnalyticsHelper.class.getClassLoader(),
                new Class<?>[]{AnalyticsHelper.class}, (proxy, method, args) -> null);
    }

    public MockWebServer server;
    public Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = UMSDKCoreKitTest.startMessaging(app);
        silentTypes.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("um.serverUrl");
    }

    public static Intent push(int broadcastId) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("um", "{\"bcastId\":" + broadcastId + "}");
    }

    @Test
    public void pushIsShownOnceAndItsTapOpensTheDeepLinkedScreen() throws Exception {
        AnalyticsHelper analytics = analytics();
        NotificationFactory factory = new NotificationFactory(config, analytics);
        ConfigurationManager configuration = new ConfigurationManager(app, factory, new RefMessagingLifecycleCallbacks(analytics));
        server.enqueue(UMSDKCoreKitTest.created("guest-1", "e1"));
        server.enqueue(UMSDKCoreKitTest.created("inbox-1", "e2"));
        server.enqueue(UMSDKCoreKitTest.created("gcm-1", "e3"));
        configuration.configurePushNotifications("client", "secret");
        configuration.setNotificationClickListener(new NotificationClickListener(app, config, analytics));

        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        Intent show = push(7).putExtra("title", "Fireworks").putExtra("message", "Tonight at 9")
                .putExtra("deeplink", "playpush://shows");
        service.onHandleWork(show);
        service.onHandleWork(push(8).putExtra("feature", "silent").putExtra("type", "config"));
        service.onHandleWork(push(8).putExtra("feature", "silent").putExtra("type", "config"));
        service.onHandleWork(show);

        assertEquals(1, silentTypes.size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Fireworks", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap: analytics receiver and service, then NOTIFICATION_CLICKED to the click listener.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent analyticsWork = shadowOf(app).getNextStartedService();
        while (analyticsWork.getComponent() == null
                || !AnalyticsIntentService.class.getName().equals(analyticsWork.getComponent().getClassName())) {
            analyticsWork = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(AnalyticsIntentService.class, analyticsWork).create().get().onHandleIntent(analyticsWork);
        shadowOf(Looper.getMainLooper()).idle();

        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("playpush://shows", view.getDataString());
        Robolectric.buildActivity(DeepLinkDispatcherActivity.class, view).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Shows.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(DeepLink.IS_DEEP_LINK, false));
    }
}
