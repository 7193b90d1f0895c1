/*
 * Builds RefUnifyMessagingImpl instances for Dagger from six providers, one for each constructor
 * argument. create only stores the providers. Each get() calls provideInstance, which asks every
 * provider for a value at that moment and constructs a new instance. The factory keeps no instance
 * of its own, so single-instance behaviour has to come from whatever wraps it.
 * newRefUnifyMessagingImpl builds directly from values the caller has already resolved.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;
import com.evtetec.wdpro.ref_unify_messaging.manager.ConfigurationManager;
import com.evtetec.wdpro.ref_unify_messaging.manager.GuestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefUnifyMessagingImpl_Factory implements Factory<RefUnifyMessagingImpl> {
  /**
   * The providers are kept rather than their values, so every get() can resolve fresh
   * dependencies.
   */
  public final Provider<Context> contextProvider;

  public final Provider<ConfigurationManager> configurationManagerProvider;

  public final Provider<GuestManager> guestManagerProvider;

  public final Provider<NotificationClickListener> notificationClickListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider;

  public RefUnifyMessagingImpl_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<GuestManager> guestManagerProvider,
      Provider<NotificationClickListener> notificationClickListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.guestManagerProvider = guestManagerProvider;
    this.notificationClickListenerProvider = notificationClickListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.analyticsCacheUiPreferenceProvider = analyticsCacheUiPreferenceProvider;
  }

  @Override
  public RefUnifyMessagingImpl get() {
    // Each call builds a new object; two calls on the same factory return two distinct instances.
    return provideInstance(
        contextProvider,
        configurationManagerProvider,
        guestManagerProvider,
        notificationClickListenerProvider,
        analyticsHelperProvider,
        analyticsCacheUiPreferenceProvider);
  }

  public static RefUnifyMessagingImpl provideInstance(Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider, Provider<GuestManager> guestManagerProvider,
      Provider<NotificationClickListener> notificationClickListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider) {
    // The providers are queried in the constructor's parameter order, from context through the
    // analytics cache, so any side effects of providers happen in that order.
    return new RefUnifyMessagingImpl(contextProvider.get(), configurationManagerProvider.get(), guestManagerProvider.get(), notificationClickListenerProvider.get(), analyticsHelperProvider.get(), analyticsCacheUiPreferenceProvider.get());
  }

  /**
   * Nothing is resolved here; a provider that would fail does so only at the first get().
   */
  public static RefUnifyMessagingImpl_Factory create(Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider, Provider<GuestManager> guestManagerProvider,
      Provider<NotificationClickListener> notificationClickListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AnalyticsCacheUiPreference> analyticsCacheUiPreferenceProvider) {
    return new RefUnifyMessagingImpl_Factory(contextProvider, configurationManagerProvider, guestManagerProvider, notificationClickListenerProvider, analyticsHelperProvider, analyticsCacheUiPreferenceProvider);
  }

  public static RefUnifyMessagingImpl newRefUnifyMessagingImpl(Context context,
      ConfigurationManager configurationManager, GuestManager guestManager,
      NotificationClickListener notificationClickListener, AnalyticsHelper analyticsHelper,
      AnalyticsCacheUiPreference analyticsCacheUiPreference) {
    // This skips the providers entirely, so the caller is responsible for supplying every argument
    // in the right order.
    return new RefUnifyMessagingImpl(context, configurationManager, guestManager, notificationClickListener, analyticsHelper, analyticsCacheUiPreference);
  }
}
