/*
 * Runnable, meant to be posted, that makes rootView announce screenName through the accessibility
 * framework when it runs.
 */
package com.evtetec.wdpro.support.util;

import android.view.View;

public final class AnnounceForAccessibilityRunnable implements Runnable {

    public final View rootView;

    public final String screenName;

    public AnnounceForAccessibilityRunnable(View rootView, String screenName) {
        this.rootView = rootView;
        this.screenName = screenName;
    }

    @Override
    public void run() {
        rootView.announceForAccessibility(screenName);
    }
}
