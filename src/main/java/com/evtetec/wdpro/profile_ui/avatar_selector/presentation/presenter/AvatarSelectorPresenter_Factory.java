/*
 * Dagger factory that builds AvatarSelectorPresenter from four providers. get() hands off to
 * provideInstance, which resolves the bus, authentication manager, profile manager and analytics
 * helper in that order and passes them to the presenter constructor. No instance is cached here,
 * so each get() builds a new presenter; whether its dependencies are shared depends on the
 * providers supplied. newAvatarSelectorPresenter builds one from values that are already resolved.
 */
package com.evtetec.wdpro.profile_ui.avatar_selector.presentation.presenter;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarSelectorPresenter_Factory implements Factory<AvatarSelectorPresenter> {
  /**
   * Providers are kept and resolved on each get() call, not when the factory is built.
   */
  public final Provider<Bus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<ProfileManager> profileManagerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AvatarSelectorPresenter_Factory(Provider<Bus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AvatarSelectorPresenter get() {
    // Called on every request, so two calls give two distinct presenters.
    return provideInstance(busProvider, authenticationManagerProvider, profileManagerProvider, analyticsHelperProvider);
  }

  public static AvatarSelectorPresenter_Factory create(Provider<Bus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AvatarSelectorPresenter_Factory(busProvider, authenticationManagerProvider, profileManagerProvider, analyticsHelperProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies ready instances in constructor order.
   */
  public static AvatarSelectorPresenter newAvatarSelectorPresenter(Bus bus,
      AuthenticationManager authenticationManager,
      ProfileManager profileManager,
      AnalyticsHelper analyticsHelper) {
    return new AvatarSelectorPresenter(bus, authenticationManager, profileManager, analyticsHelper);
  }

  public static AvatarSelectorPresenter provideInstance(Provider<Bus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Arguments must match the order of the presenter constructor's parameters; a provider that
    // throws stops construction before the constructor runs.
    return new AvatarSelectorPresenter(busProvider.get(), authenticationManagerProvider.get(), profileManagerProvider.get(), analyticsHelperProvider.get());
  }
}
