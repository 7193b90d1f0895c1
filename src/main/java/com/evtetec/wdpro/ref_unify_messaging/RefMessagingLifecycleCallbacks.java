/*
 * Tracks whether the app has a started activity and sends queued analytics. A static counter goes
 * up in onActivityStarted and down in onActivityStopped, and isAppInForeGround is true while the
 * counter is above zero. NotificationFactory uses this to choose between the drawer and the popup.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class RefMessagingLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The counter is static, so every instance shares it. Switching from activity A to activity B
     * starts B before A stops, giving 1, 2, then 1, so a switch never reads as background.
     */
    public static AtomicInteger activityCounter = new AtomicInteger();

    public final AnalyticsHelper analyticsHelper;

    @Inject
    public RefMessagingLifecycleCallbacks(AnalyticsHelper analyticsHelper) {
        this.analyticsHelper = analyticsHelper;
    }

    public static boolean isAppInForeGround() {
        return activityCounter.get() > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // nothing to do
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCounter.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume sends the actions that NotificationFactory and NotificationClickListener
        // queued with addPendingTrackAction.
        analyticsHelper.sendPendingTrackActions();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // nothing to do
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCounter.decrementAndGet();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // nothing to do
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // nothing to do
    }
}
