/*
 * Sends login and logout events to every OAuthListener collected through the Builder. Each notify
 * method starts a new SubscriberThread for each listener, tagged with an action string, and run()
 * turns that string back into the matching callback. Callbacks therefore run off the caller's
 * thread, in no fixed order among listeners, and notify returns before they finish. The notifier
 * keeps the Builder's own list object rather than a copy.
 */
package com.evtetec.wdpro.profile_ui.authentication;

import java.util.ArrayList;
import java.util.List;

public class OAuthNotifier {

    public List<OAuthListener> listeners;

    public OAuthNotifier(Builder builder) {
        // Same list instance as the Builder's, so listeners added to that Builder after build()
        // are also notified.
        this.listeners = builder.listeners;
    }

    public void notifySubscribersLogIn() {
        // An empty list starts no threads; a listener added twice gets two threads and two
        // callbacks.
        for (OAuthListener listener : listeners) {
            new SubscriberThread(listener, SubscriberThread.LOG_IN_ACTION).start();
        }
    }

    public void notifySubscribersLogInSSO() {
        for (OAuthListener listener : listeners) {
            new SubscriberThread(listener, SubscriberThread.LOG_IN_SSO_ACTION).start();
        }
    }

    public void notifySubscribersLogOut() {
        for (OAuthListener listener : listeners) {
            new SubscriberThread(listener, SubscriberThread.LOG_OUT_ACTION).start();
        }
    }

    public void notifySubscribersLogOutFromCurrentApp() {
        for (OAuthListener listener : listeners) {
            new SubscriberThread(listener, SubscriberThread.LOG_OUT_FROM_CURRENT_APP_ACTION).start();
        }
    }


    static class SubscriberThread extends Thread {
        public static final String LOG_IN_ACTION = "LOG_IN_ACTION";
        public static final String LOG_IN_SSO_ACTION = "LOG_IN_SSO_ACTION";
        public static final String LOG_OUT_ACTION = "LOG_OUT_ACTION";
        public static final String LOG_OUT_FROM_CURRENT_APP_ACTION = "LOG_OUT_FROM_CURRENT_APP_ACTION";

        public OAuthListener listener;
        public final String action;

        public SubscriberThread(OAuthListener listener, String action) {
            this.listener = listener;
            this.action = action;
        }

        @Override
        public void run() {
            // With the constant on the left, a null action matches nothing and no callback runs;
            // the same holds for any unknown string.
            if (LOG_IN_ACTION.equals(action)) {
                listener.onLogin();
            } else if (LOG_IN_SSO_ACTION.equals(action)) {
                listener.onLoginSSO();
            } else if (LOG_OUT_ACTION.equals(action)) {
                listener.onLogout();
            } else if (LOG_OUT_FROM_CURRENT_APP_ACTION.equals(action)) {
                listener.onLogoutFromCurrentApp();
            }
        }
    }

    public static class Builder {
        public List<OAuthListener> listeners = new ArrayList<>();

        public Builder addOAuthListener(OAuthListener listener) {
            listeners.add(listener);
            return this;
        }

        public OAuthNotifier build() {
            return new OAuthNotifier(this);
        }
    }
}
