/*
 * Fills the dependency fields of an IncrementalRegistrationFragment from seven javax.inject
 * Providers, acting as a Dagger MembersInjector. The providers are stored when the injector is
 * built, either directly or through create. They are read only when injectMembers runs, so each
 * call takes whatever the providers hand out at that moment. Two static helpers set the time field
 * or the configuration field on their own, for callers that already hold those objects.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncrementalRegistrationFragment_MembersInjector
    implements MembersInjector<IncrementalRegistrationFragment> {
  /**
   * The provider fields are final and set once. None is checked for null here, so a null provider
   * only fails when injectMembers calls get on it.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<Time> compareTimeProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  /**
   * Each parameter has a distinct type, so passing them in the wrong order fails to compile
   * instead of wiring a value into the wrong field.
   */
  public IncrementalRegistrationFragment_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<Time> compareTimeProvider, Provider<ProfileConfiguration> profileConfigurationProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.compareTimeProvider = compareTimeProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
  }

  /**
   * Only forwards to the constructor, returning the MembersInjector interface rather than this
   * concrete class.
   */
  public static MembersInjector<IncrementalRegistrationFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<Time> compareTimeProvider, Provider<ProfileConfiguration> profileConfigurationProvider) {
    return new IncrementalRegistrationFragment_MembersInjector(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, compareTimeProvider, profileConfigurationProvider);
  }

  @Override
  public void injectMembers(IncrementalRegistrationFragment instance) {
    // Each provider is queried once per call, in this order. If a get call throws, the fields
    // above it are already set and the ones below keep their old values.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.compareTime = compareTimeProvider.get();
    instance.profileConfiguration = profileConfigurationProvider.get();
  }

  /**
   * Sets only compareTime and leaves every other field as it was; no provider is consulted.
   */
  public static void injectCompareTime(IncrementalRegistrationFragment instance,
      Time compareTime) {
    instance.compareTime = compareTime;
  }

  /**
   * Sets only profileConfiguration, without touching the providers or the other fields.
   */
  public static void injectProfileConfiguration(IncrementalRegistrationFragment instance,
      ProfileConfiguration profileConfiguration) {
    instance.profileConfiguration = profileConfiguration;
  }
}
