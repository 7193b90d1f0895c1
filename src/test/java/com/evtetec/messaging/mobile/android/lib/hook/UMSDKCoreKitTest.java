package com.evtetec.messaging.mobile.android.lib.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.location.UMLocationManager;
import com.evtetec.messaging.mobile.android.lib.location.UMLocationUpdateJobService;
import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.Token;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.webService.authz.AuthZTokenProvider;
import com.evtetec.messaging.mobile.android.lib.webService.session.TokenProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.TimeUnit;

/**
 * Job 41's location updates: after the host's UMSDKCoreKit.init has registered the automatic
 * guest, the location job sends the last fix of the device, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UMSDKCoreKitTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class UMSDKCoreKitTest {

    /** A device with Play services, for the location client that init connects. */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class PlayServicesPresent {
        @Implementation
        public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    public static class Result<T> implements Callback<T> {
        public T value;
        public UmError error;
        public boolean done;

        @Override public void onSuccess(T result) { value = result; done = true; }

        @Override public void onFailure(UmError e) { error = e; done = true; }

        /** Runs the main looper, where the library posts its callbacks, until this one fired. */
        public T await() throws InterruptedException {
            for (int i = 0; i < 1000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("callback not called", done);
            if (error != null) throw error;
            return value;
        }
    }

    public MockWebServer server;
    public Application app;

    /** A local server stands in for the messaging service, with an AuthZ token already held. */
    public static MockWebServer startMessaging(Application app) throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("um.serverUrl", server.url("/").toString());
        BeansContainer.instance = null;
        UMSDKCoreKit.instance = null;
        UMLocationManager.instance = null;
        TokenProviders.tokenProvider = null;
        UmContextHolder.applicationContext = app;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Token token = new Token();
        token.accessToken = "abc";
        token.tokenType = "Bearer";
        token.expiresIn = "3600";
        ((AuthZTokenProvider) BeansContainer.getInstance().getTokenProvider()).tokenHolder.setToken(token);
        return server;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startMessaging(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("um.serverUrl");
    }

    public static MockResponse created(String id, String etag) {
        return new MockResponse().setResponseCode(201).addHeader("newRecordId", id).addHeader("ETag", etag);
    }

    @Test
    public void locationJobSendsLastFixOfTheCurrentDevice() throws Exception {
        server.enqueue(created("guest-1", "e1"));
        server.enqueue(created("inbox-1", "e2"));
        server.enqueue(created("gcm-1", "e3"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{}"));
        UMHostAppProvider host = new UMHostAppProvider.Builder(app, null).build();
        Result<Guest> registered = new Result<>();
        host.callback = registered;
        UMSDKCoreKit.getInstance().init(host);
        registered.await();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(77));

        Location fix = new Location("gps");
        fix.setLatitude(28.4);
        fix.setLongitude(-81.5);
        UMLocationManager.getInstance().tracker.lastLocation = fix;
        Robolectric.buildService(UMLocationUpdateJobService.class).create().get().onStartJob(null);

        for (int i = 0; i < 3; i++) server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest update = null;
        for (int i = 0; i < 500 && update == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            update = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        assertNotNull(update);
        assertEquals("PUT /guests/guest-1/profiles/gcm-1/location HTTP/1.1", update.getRequestLine());
        assertEquals("{\"coordinates\":{\"latitude\":28.4,\"longitude\":-81.5}}", update.getBody().readUtf8());
    }
}
