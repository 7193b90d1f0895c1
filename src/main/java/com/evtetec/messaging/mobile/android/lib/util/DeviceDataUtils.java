package com.evtetec.messaging.mobile.android.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceDataUtils {

    /**
     * The host app's versionName, or "" when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
