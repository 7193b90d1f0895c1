// Stand-in for the Appboy (Braze) SDK entry point: no Braze server here; k/A/G/d are the SDK's own short accessor names that the app's merged runnables call.
package com.appboy;

import android.content.Context;

import com.appboy.events.IValueCallback;
import com.appboy.models.outgoing.AppboyProperties;

import bo.app.v_2;

public class Appboy {

    /** Logs an SDK event for a session: nothing is sent from here. */
    public static void k(Appboy appboy, String sessionId, v_2 data) {
    }

    /** Logs custom event properties for a session: nothing is sent from here. */
    public static void A(Appboy appboy, String sessionId, AppboyProperties properties) {
    }

    /** Asks for a value the SDK gets from its server: there is none here. */
    public static void G(Appboy appboy, IValueCallback<String> callback) {
        callback.onError();
    }

    /** Starts the SDK's background work for a context: none here. */
    public static void d(Appboy appboy, Context context) {
    }
}
