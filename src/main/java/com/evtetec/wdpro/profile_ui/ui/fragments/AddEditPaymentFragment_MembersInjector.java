/*
 * Fills the injectable fields of an AddEditPaymentFragment from eight javax.inject providers that
 * this injector holds and never changes. create and the constructor only store the providers;
 * nothing is resolved until injectMembers runs. injectMembers then asks each provider for one
 * value and writes it into the fragment, five fields directly and three through public static
 * setters. Each call to injectMembers asks every provider again, so whether a fragment gets a
 * shared or a fresh object depends on how each provider is bound.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.manager.PaymentManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditPaymentFragment_MembersInjector implements MembersInjector<AddEditPaymentFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<PaymentManager> paymentManagerProvider;

  public final Provider<ReachabilityMonitor> reachabilityMonitorProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  /**
   * Keeps the providers without calling get, so building an injector creates none of the
   * dependencies.
   */
  public AddEditPaymentFragment_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.reachabilityMonitorProvider = reachabilityMonitorProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; a swapped pair of same-typed
   * arguments would not be caught here, but all eight types differ.
   */
  public static MembersInjector<AddEditPaymentFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider) {
    return new AddEditPaymentFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, paymentManagerProvider, reachabilityMonitorProvider, profileConfigurationProvider);
  }

  @Override
  public void injectMembers(AddEditPaymentFragment instance) {
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    // These three fields go through the static setters below, so a caller holding a ready
    // PaymentManager, ReachabilityMonitor or ProfileConfiguration can set one field without
    // building an injector.
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectReachabilityMonitor(instance, reachabilityMonitorProvider.get());
    injectProfileConfiguration(instance, profileConfigurationProvider.get());
  }

  /**
   * Plain field assignment with no null check; passing null leaves the fragment's paymentManager
   * null.
   */
  public static void injectPaymentManager(AddEditPaymentFragment instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectReachabilityMonitor(AddEditPaymentFragment instance,
      ReachabilityMonitor reachabilityMonitor) {
    instance.reachabilityMonitor = reachabilityMonitor;
  }

  public static void injectProfileConfiguration(AddEditPaymentFragment instance,
      ProfileConfiguration profileConfiguration) {
    instance.profileConfiguration = profileConfiguration;
  }
}
