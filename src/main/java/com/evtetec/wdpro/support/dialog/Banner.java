package com.evtetec.wdpro.support.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.google.common.collect.Maps;

import java.lang.ref.WeakReference;

/**
 * A message banner shown at the top of the screen, built with {@link Builder}. One banner shows
 * at a time: showing a new one replaces the current one.
 */
public final class Banner {

    /**
     * How the banner looks: a service error, a network error or a positive confirmation.
     */
    public enum Hierarchy { SERVICE_ERROR, NETWORK_ERROR, POSITIVE_ALERT }

    /**
     * The kind of banner reported to analytics.
     */
    public enum BannerType { ERROR, INFORMATION }

    public static final String BANNER_FRAGMENT_TAG = "BANNER_FRAGMENT";

    private static WeakReference<FragmentActivity> currentActivity = new WeakReference<>(null);

    private Banner() {
    }

    /**
     * Removes the banner that shows, if any.
     */
    public static void dismissCurrentBanner() {
        FragmentActivity activity = currentActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(BANNER_FRAGMENT_TAG);
        if (fragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static class Builder {

        public final String message;
        public final String tag;
        public final FragmentActivity activity;
        public String title;
        public boolean cancelable;
        public boolean retry;
        public boolean modal;
        public boolean autoDismiss;
        public Hierarchy hierarchy = Hierarchy.SERVICE_ERROR;
        public BannerType bannerType = BannerType.INFORMATION;
        public AnalyticsHelper analyticsHelper;
        public ErrorBannerFragment.ErrorBannerListener listener;

        public Builder(String message, String tag, FragmentActivity activity) {
            this.message = message;
            this.tag = tag;
            this.activity = activity;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder cancelable() {
            this.cancelable = true;
            return this;
        }

        public Builder withRetry() {
            this.retry = true;
            return this;
        }

        /**
         * The banner covers the whole screen, so nothing under it takes a touch until it goes.
         */
        public Builder modal() {
            this.modal = true;
            return this;
        }

        /**
         * The banner goes by itself after a few seconds.
         */
        public Builder autoDismissEnabled() {
            this.autoDismiss = true;
            return this;
        }

        public Builder withNetworkError() {
            this.hierarchy = Hierarchy.NETWORK_ERROR;
            return this;
        }

        public Builder setHierarchy(Hierarchy hierarchy) {
            this.hierarchy = hierarchy;
            return this;
        }

        public Builder setBannerType(BannerType bannerType) {
            this.bannerType = bannerType;
            return this;
        }

        /**
         * The banner is reported to analytics as shown, with its type, when it is shown.
         */
        public Builder withAnalytics(AnalyticsHelper analyticsHelper, BannerType bannerType) {
            this.analyticsHelper = analyticsHelper;
            this.bannerType = bannerType;
            return this;
        }

        public Builder addListener(ErrorBannerFragment.ErrorBannerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Adds the banner over the activity's content. Nothing shows for a missing or finishing
         * activity.
         */
        public void show() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismissCurrentBanner();
            ErrorBannerFragment fragment = ErrorBannerFragment.newInstance(this);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, BANNER_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            currentActivity = new WeakReference<>(activity);
            if (analyticsHelper != null) {
                analyticsHelper.trackAction("Banner", Maps.immutableEntry("banner.type", bannerType.name()),
                        Maps.immutableEntry("banner.tag", tag), Maps.immutableEntry("banner.message", message));
            }
        }
    }
}
