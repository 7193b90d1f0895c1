// Stand-in for the Play licensing library's checker: the licence server stand-in always refuses (there is no Play licensing service here), so no key unlocks anything.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    public static final int ERROR_INVALID_PUBLIC_KEY = 5;

    private final String encodedPublicKey;

    public LicenseChecker(Context context, String encodedPublicKey) {
        this.encodedPublicKey = encodedPublicKey;
    }

    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        if (encodedPublicKey == null || encodedPublicKey.isEmpty()) {
            callback.applicationError(ERROR_INVALID_PUBLIC_KEY);
            return;
        }
        callback.dontAllow(Policy.NOT_LICENSED);
    }
}
