/*
 * Creates RefMessagingLifecycleCallbacks instances for the dependency-injection graph. get()
 * delegates to provideInstance, which reads the analytics provider and builds a new callbacks
 * object each time. All instances share one static activity counter, so building several does not
 * split the foreground count.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefMessagingLifecycleCallbacks_Factory implements Factory<RefMessagingLifecycleCallbacks> {

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public RefMessagingLifecycleCallbacks_Factory(Provider<AnalyticsHelper> analyticsHelperProvider) {

        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static RefMessagingLifecycleCallbacks_Factory create(Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new RefMessagingLifecycleCallbacks_Factory(analyticsHelperProvider);
    }

    public static RefMessagingLifecycleCallbacks provideInstance(Provider<AnalyticsHelper> analyticsHelperProvider) {
        // The provider is read on every call, so each instance receives whatever analytics helper
        // the provider returns at that moment.
        return new RefMessagingLifecycleCallbacks(analyticsHelperProvider.get());
    }

    public static RefMessagingLifecycleCallbacks newRefMessagingLifecycleCallbacks(
            AnalyticsHelper analyticsHelper) {
        return new RefMessagingLifecycleCallbacks(analyticsHelper);
    }

    @Override
    public RefMessagingLifecycleCallbacks get() {
        return provideInstance(analyticsHelperProvider);
    }
}
