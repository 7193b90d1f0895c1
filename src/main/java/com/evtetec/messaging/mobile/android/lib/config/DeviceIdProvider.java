package com.evtetec.messaging.mobile.android.lib.config;

import android.provider.Settings;

/**
 * The device id of a push profile is the Android id. While push is turned off there is no device
 * id, so no push profile is registered.
 */
public class DeviceIdProvider {

    public ContextProvider contextProvider;

    public Boolean pushEnabled = true;

    public DeviceIdProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public String getDeviceId() {
        if (!Boolean.TRUE.equals(pushEnabled)) {
            return null;
        }
        return Settings.Secure.getString(contextProvider.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }
}
