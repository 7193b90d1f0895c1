package com.evtetec.wdpro.ref_unify_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKitTest;
import com.evtetec.messaging.mobile.android.lib.manager.GuestManagerTest;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;
import com.evtetec.wdpro.ref_unify_messaging.manager.GuestManager;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Job 37, backend half: the notification preference lists of a tag come back with the guest's
 * subscription state, and enabling one turns its membership on at the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UMSDKCoreKitTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class RefUnifyMessagingImplTest {

    public static final String LISTS = "{\"more\":false,\"lists\":["
            + "{\"id\":\"L1\",\"name\":\"news\",\"description\":\"Park news\",\"type\":\"push\"},"
            + "{\"id\":\"L2\",\"name\":\"offers\",\"description\":\"Offers\",\"type\":\"push\"}]}";

    public MockWebServer server;
    public RefUnifyMessaging messaging;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = UMSDKCoreKitTest.startMessaging(app);
        AnalyticsHelper analytics = GcmIntentServiceTest.analytics();
        messaging = new RefUnifyMessagingImpl(app, null,
                new GuestManager(app, analytics, new AnalyticsCacheUiPreference(app, analytics)), null, analytics, null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("um.serverUrl");
    }

    /** The API blocks until the library's callbacks arrive on the main thread, so it runs off it. */
    public static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        for (int i = 0; i < 1000 && !task.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return task.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void listsOfATagComeWithSubscriptionStateAndEnableTurnsOneOn() throws Exception {
        server.enqueue(GuestManagerTest.guest("e1"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(LISTS));
        server.enqueue(new MockResponse().setHeader("ETag", "e2"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(LISTS));

        List<SubscriptionList> lists = new ArrayList<>(offMain(() -> messaging.fetchAllListDataByTag("g1", "pref", true)));
        assertEquals("L1", lists.get(0).getId());
        assertEquals("news", lists.get(0).getName());
        assertEquals("Park news", lists.get(0).getDescription());
        assertFalse(lists.get(0).isEnabled());
        assertEquals("/guests/g1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/lists?offset=0&tag=pref&limit=1000&includeBuProps=false", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        offMain(() -> { messaging.enableList("g1", "L1", "news"); return null; });
        RecordedRequest enable = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /guests/g1/profiles/gcm-1/memberships/news/enable HTTP/1.1", enable.getRequestLine());
        assertEquals("e1", enable.getHeader("If-Match"));

        lists = new ArrayList<>(offMain(() -> messaging.fetchAllListDataByTag("g1", "pref", true)));
        assertTrue(lists.get(0).isEnabled());
        assertFalse(lists.get(1).isEnabled());
    }
}
