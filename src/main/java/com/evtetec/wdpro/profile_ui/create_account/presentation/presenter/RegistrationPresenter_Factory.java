/*
 * Builds RegistrationPresenter instances for Dagger's object graph from four providers: a Bus, an
 * AnalyticsHelper, a ProfileManager and MarketingRules. get() delegates to provideInstance, which
 * pulls one value from each provider at call time and passes them, in that fixed order, to the
 * presenter constructor. create is the static way to wrap the providers, and
 * newRegistrationPresenter builds a presenter from values that are already resolved, without
 * touching any provider.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.presenter;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.model.MarketingRules;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  /**
   * The providers are held rather than their values, so each get() asks them again; whether that
   * yields a shared or a fresh object depends on each provider's own scoping.
   */
  public final Provider<Bus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ProfileManager> profileManagerProvider;

  public final Provider<MarketingRules> marketingRulesProvider;

  public RegistrationPresenter_Factory(Provider<Bus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<MarketingRules> marketingRulesProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.marketingRulesProvider = marketingRulesProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Nothing is cached here, so every call constructs a new RegistrationPresenter.
    return provideInstance(busProvider, analyticsHelperProvider, profileManagerProvider, marketingRulesProvider);
  }

  public static RegistrationPresenter_Factory create(Provider<Bus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<MarketingRules> marketingRulesProvider) {
    return new RegistrationPresenter_Factory(busProvider, analyticsHelperProvider, profileManagerProvider, marketingRulesProvider);
  }

  /**
   * Skips the providers entirely; the caller must supply all four values already resolved.
   */
  public static RegistrationPresenter newRegistrationPresenter(Bus bus,
      AnalyticsHelper analyticsHelper, ProfileManager profileManager,
      MarketingRules marketingRules) {
    return new RegistrationPresenter(bus, analyticsHelper, profileManager, marketingRules);
  }

  public static RegistrationPresenter provideInstance(Provider<Bus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<MarketingRules> marketingRulesProvider) {
    // Argument order must match the RegistrationPresenter constructor: bus, analytics helper,
    // profile manager, marketing rules.
    return new RegistrationPresenter(busProvider.get(), analyticsHelperProvider.get(), profileManagerProvider.get(), marketingRulesProvider.get());
  }
}
