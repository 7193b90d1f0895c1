package com.evtetec.wdpro.ref_unify_messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.ui.DeepLinkDispatcherActivity_MembersInjector;
import com.evtetec.wdpro.ref_unify_messaging.listener.DeepLinkIntentProvider;
import com.evtetec.wdpro.ref_unify_messaging.ui.PushNotificationPopupActivity;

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
 * Job 40's rule beyond the program's own config: a silent "um" push goes once to the config's
 * silent action and shows nothing. The host here gives the config a deep-link registry too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GcmIntentServiceTest.App.class)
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

    public final Application app = RuntimeEnvironment.getApplication();

    public static Intent push(int broadcastId) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("um", "{\"bcastId\":" + broadcastId + "}");
    }

    @Test
    public void silentPushGoesOnceToItsActionAndShowsNothing() {
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        service.onHandleWork(push(8).putExtra("feature", "silent").putExtra("type", "config"));
        service.onHandleWork(push(8).putExtra("feature", "silent").putExtra("type", "config"));
        assertEquals(1, silentTypes.size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
