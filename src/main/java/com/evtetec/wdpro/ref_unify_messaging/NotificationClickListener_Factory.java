/*
 * Creates NotificationClickListener instances for the dependency-injection graph from three
 * providers. get() delegates to provideInstance, which calls each provider's get() and passes the
 * results to the listener's constructor, so every call builds a new listener. The factory itself
 * keeps no instance. newNotificationClickListener builds one from values the caller already holds
 * and never touches the providers.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationClickListener_Factory implements Factory<NotificationClickListener> {

    public final Provider<Context> contextProvider;

    public final Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public NotificationClickListener_Factory(Provider<Context> contextProvider, Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {

        this.contextProvider = contextProvider;
        this.refUnifyMessagingConfigProvider = refUnifyMessagingConfigProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static NotificationClickListener_Factory create(Provider<Context> contextProvider, Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new NotificationClickListener_Factory(contextProvider, refUnifyMessagingConfigProvider, analyticsHelperProvider);
    }

    public static NotificationClickListener provideInstance(Provider<Context> contextProvider, Provider<RefUnifyMessagingConfig> refUnifyMessagingConfigProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
        // The providers are read in the constructor's argument order. The config is used only to
        // fetch the entry-point activity class.
        return new NotificationClickListener(contextProvider.get(), refUnifyMessagingConfigProvider.get(), analyticsHelperProvider.get());
    }

    public static NotificationClickListener newNotificationClickListener(Context context, RefUnifyMessagingConfig config, AnalyticsHelper analyticsHelper) {
        // Values passed here go straight to the constructor; a null config fails there when its
        // entry-point activity is read.
        return new NotificationClickListener(context, config, analyticsHelper);
    }

    @Override
    public NotificationClickListener get() {
        return provideInstance(contextProvider, refUnifyMessagingConfigProvider, analyticsHelperProvider);
    }
}
