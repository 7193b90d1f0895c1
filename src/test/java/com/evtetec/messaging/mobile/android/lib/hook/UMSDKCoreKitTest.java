package com.evtetec.messaging.mobile.android.lib.hook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.location.UMLocationManager;
import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.Token;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.webService.authz.AuthZTokenProvider;
import com.evtetec.messaging.mobile.android.lib.webService.session.TokenProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * What the messaging library's tests share: a device with Play services, a callback awaited on the main looper,
 * and a local server standing in for the messaging service. (The messaging location updates run from the program's
 * start: MessagingStartTest.)
 */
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
}
