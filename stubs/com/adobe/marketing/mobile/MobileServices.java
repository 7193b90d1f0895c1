// Stand-in for Adobe's Mobile Services extension: keeps the install referrer an intent brings (no Adobe server here).
package com.adobe.marketing.mobile;

import android.content.Context;
import android.content.Intent;

public class MobileServices {

    private static String referrer;

    public static synchronized void processReferrer(Context context, Intent intent) {
        if (intent != null && intent.getStringExtra("referrer") != null) {
            referrer = intent.getStringExtra("referrer");
        }
    }

    public static synchronized String getReferrer() {
        return referrer;
    }
}
