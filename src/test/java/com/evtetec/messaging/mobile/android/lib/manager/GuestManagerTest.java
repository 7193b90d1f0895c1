/*
 * Exercises UmGuestManager against the MockWebServer from UMSDKCoreKitTest.startMessaging. setUp
 * loads guest g1 with etag e1, so each test begins with the guest and its etag already held. The
 * server answers in enqueue order, so each test queues its responses in the order the manager
 * should send its requests. It then takes the recorded requests back to check their paths,
 * If-Match headers and bodies.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.hook.UMSDKCoreKitTest;
import com.evtetec.messaging.mobile.android.lib.model.errors.BusinessError;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Guest writes carry the guest's etag: a 412 reloads the guest and retries, and a service error
 * reaches the callback with the service's message.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestManagerTest {

    /** A guest with an inbox profile and the push profile of this device ("device-1"). */
    public static final String GUEST = "{\"guestId\":\"g1\",\"profiles\":["
            + "{\"profileId\":\"inbox-1\",\"enabled\":true,\"address\":{\"channel\":\"INBOX\",\"attributes\":{\"inboxDomainId\":\"play-inbox\",\"guestId\":\"g1\"}}},"
            + "{\"profileId\":\"gcm-1\",\"enabled\":true,\"address\":{\"channel\":\"GCM\",\"attributes\":{\"applicationId\":\"com.evtetec.play\",\"deviceId\":\"device-1\"}},"
            + "\"subscriptions\":[{\"name\":\"news\",\"active\":false}]}]}";

    /**
     * The body is the same for every response and only the ETag differs, so a later If-Match shows
     * which load it came from.
     */
    public static MockResponse guest(String etag) {
        return new MockResponse().setHeader("Content-Type", "application/json").setHeader("ETag", etag).setBody(GUEST);
    }

    public MockWebServer server;
    public UmGuestManager guestManager;

    @Before
    public void setUp() throws Exception {
        // startMessaging clears the library's singletons and points it at this server, so
        // BeansContainer.getInstance builds fresh objects.
        server = UMSDKCoreKitTest.startMessaging(RuntimeEnvironment.getApplication());
        guestManager = BeansContainer.getInstance().getGuestManager();
        // This queued guest, with etag e1, answers the getGuestByEmail call.
        server.enqueue(guest("e1"));
        UMSDKCoreKitTest.Result<Guest> selected = new UMSDKCoreKitTest.Result<>();
        guestManager.getGuestByEmail("g1", selected);
        // gcm-1 is the profile whose deviceId equals the "device-1" id that startMessaging gave
        // the device.
        assertEquals("gcm-1", selected.await().getPrimaryProfile().getId());
        // Taking the lookup request here means each test's first takeRequest returns its own
        // request.
        assertEquals("/guests/g1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The property is cleared so that the server URL does not leak into other tests.
        System.clearProperty("um.serverUrl");
    }

    @Test
    public void outdatedWriteReloadsGuestAndRetries() throws Exception {
        // Responses in order: a 412 for the first write, the reloaded guest with e2, then success
        // with e3.
        server.enqueue(new MockResponse().setResponseCode(412));
        server.enqueue(guest("e2"));
        server.enqueue(new MockResponse().setHeader("ETag", "e3"));
        UMSDKCoreKitTest.Result<Void> added = new UMSDKCoreKitTest.Result<>();
        // The news subscription already exists on gcm-1, so the body sent lists only offers.
        guestManager.addTags("gcm-1", new ArrayList<>(Arrays.asList("news", "offers")), added);
        added.await();

        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        // The first write carries e1, the etag from setUp.
        assertEquals("e1", first.getHeader("If-Match"));
        assertEquals("{\"listMemberships\":[{\"recipientListId\":\"offers\"}]}", first.getBody().readUtf8());
        RecordedRequest reload = server.takeRequest(5, TimeUnit.SECONDS);
        // The reload is a GET of the same guest.
        assertEquals("GET /guests/g1 HTTP/1.1", reload.getRequestLine());
        // The retry carries e2, the etag from the reload.
        assertEquals("e2", server.takeRequest(5, TimeUnit.SECONDS).getHeader("If-Match"));

        UMSDKCoreKitTest.Result<Guest> current = new UMSDKCoreKitTest.Result<>();
        guestManager.getGuest(current);
        // Nothing more is queued on the server, so the offers subscription must come from the
        // guest the manager holds after the retry.
        assertNotNull(current.await().getPrimaryProfile().getSubscription("offers"));
    }

    @Test
    public void serviceErrorMessageReachesCallback() throws Exception {
        // A 400 response whose JSON message should reach the callback.
        server.enqueue(new MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
                .setBody("{\"message\":\"List offers is closed\"}"));
        UMSDKCoreKitTest.Result<Void> added = new UMSDKCoreKitTest.Result<>();
        guestManager.addTags("gcm-1", new ArrayList<>(Arrays.asList("offers")), added);
        // await rethrows the callback's error; if it returns instead, the test fails.
        try {
            added.await();
            throw new AssertionError("no failure");
        } catch (BusinessError e) {
            assertEquals("List offers is closed", e.getMessage());
        }
        // done shows that onFailure ran before the error was thrown.
        assertTrue(added.done);
    }
}
