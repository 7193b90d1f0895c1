// Stand-in for ARCore's Session; ARCore is not installed here, so creating one fails as on a device without it.
package com.google.ar.core;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;

public class Session {
    private Config config = new Config(this);

    public Session(Context context) {
        if (ArCoreApk.getInstance().checkAvailability(context) != ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            throw new UnsupportedOperationException("ARCore is not available on this device");
        }
    }

    public Config getConfig() {
        return config;
    }

    public void configure(Config config) {
        this.config = config;
    }

    public Frame update() {
        return new Frame();
    }

    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> filterType) {
        return Collections.emptyList();
    }
}
