/*
 * Records app and OS versions in SharedPreferences for two uses. storeVersion and
 * hasVersionChanged keep one global pair under VERSION_PREFS to detect a change in either version.
 * saveVersion stores a separate pair for each profile id under PROFILE_PREFS.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.evtetec.messaging.mobile.android.lib.config.ContextProvider;
import com.evtetec.messaging.mobile.android.lib.util.DeviceDataUtils;

public class VersionService {

    public Context context;
    public String versionPrefsName;
    public String profilePrefsName;
    public String appVersionSuffix;
    public String osVersionSuffix;

    public VersionService(ContextProvider contextProvider) {
        versionPrefsName = "VERSION_PREFS";
        profilePrefsName = "PROFILE_PREFS";
        appVersionSuffix = "-appVersion";
        osVersionSuffix = "-OSVersion";

        this.context = contextProvider.getContext();
    }

    public void saveVersion(String profileId) {
        String appVersion = DeviceDataUtils.getAppVersion(context);
        String osVersion = Build.VERSION.RELEASE;

        SharedPreferences prefs = context.getSharedPreferences(profilePrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each key is the profile id plus a suffix, so profile "p1" gets "p1-appVersion" and
        // "p1-OSVersion".
        editor.putString(new StringBuilder().append(profileId).append(appVersionSuffix).toString(), appVersion);
        editor.putString(profileId + osVersionSuffix, osVersion);
        // apply commits to memory at once and writes to disk in the background without reporting
        // errors.
        editor.apply();
    }

    public boolean hasVersionChanged() {
        SharedPreferences prefs = context.getSharedPreferences(versionPrefsName, Context.MODE_PRIVATE);
        // Missing entries read as the empty string, so before storeVersion has ever run, the
        // current values are compared against that default.
        String appVersion = prefs.getString("APP_VERSION", "");
        String osVersion = prefs.getString("OS_VERSION", "");

        // Returns true if either value differs, and keeps returning true until storeVersion
        // records the current pair.
        return !appVersion.equals(DeviceDataUtils.getAppVersion(context)) || !osVersion.equals(Build.VERSION.RELEASE);
    }

    public void storeVersion(){
        SharedPreferences prefs = context.getSharedPreferences(versionPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("APP_VERSION", DeviceDataUtils.getAppVersion(context));
        editor.putString("OS_VERSION", Build.VERSION.RELEASE);
        editor.apply();
    }
}
