/*
 * Creates NotificationFactory instances for the dependency-injection graph. get() delegates to
 * provideInstance, which reads the config and analytics providers and passes the values to the
 * injecting constructor, so each call yields a new factory with its SWID provider already taken
 * from the config. newNotificationFactory does the same with values the caller already holds.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationFactory_Factory implements Factory<NotificationFactory> {

    public final Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public NotificationFactory_Factory(Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {

        this.refUnifyMessagingConfigProvider = refUnifyMessagingConfigProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static NotificationFactory_Factory create(Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new NotificationFactory_Factory(refUnifyMessagingConfigProvider, analyticsHelperProvider);
    }

    public static NotificationFactory provideInstance(Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
        // The config is read once here; the new factory keeps only its SWID provider, not the
        // config itself.
        return new NotificationFactory(refUnifyMessagingConfigProvider.get(), analyticsHelperProvider.get());
    }

    public static NotificationFactory newNotificationFactory(RefUnifyMessagingConfig refUnifyMessagingConfig, AnalyticsHelper analyticsHelper) {
        return new NotificationFactory(refUnifyMessagingConfig, analyticsHelper);
    }

    @Override
    public NotificationFactory get() {
        return provideInstance(refUnifyMessagingConfigProvider, analyticsHelperProvider);
    }
}
