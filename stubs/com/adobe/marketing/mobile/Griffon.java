// Stand-in for the Adobe Griffon (Assurance) SDK's entry point: plugins, log levels and the session the app registers (no Adobe event hub here to share state with).
package com.adobe.marketing.mobile;

import android.app.Application;

public class Griffon {

    enum UILogColorVisibility { LOW, NORMAL, HIGH, CRITICAL }

    interface Plugin {
        String getVendor();

        void onRegistered(GriffonSession session);

        void onEventReceived(GriffonEvent event);

        void onSessionConnected();

        void onSessionDisconnected(int closeCode);

        void onGriffonUIRemoved();
    }

    interface SendBlobCallback {
        void onSuccess(String blobID);

        void onFailure(String reason);
    }

    private static GriffonSession session;

    public static synchronized void registerExtension(Application application) {
        if (session == null) {
            session = new GriffonSession(application);
        }
    }

    /** Starts a session from a deep link carrying a session id, through the PIN entry. */
    public static void startSession(String url) {
        GriffonSession current = currentSession();
        if (current != null && url != null && url.contains("adb_validation_sessionid")) {
            current.connectWithURLProvider(new GriffonPinCodeEntryURLProvider());
        }
    }

    static void shareGriffonSharedState() {
    }

    static void logLocalUI(UILogColorVisibility visibility, String message) {
        GriffonSession current = currentSession();
        if (current != null) {
            current.logLocalUI(visibility, message);
        }
    }

    private static synchronized GriffonSession currentSession() {
        return session;
    }
}
