/*
 * Fills the dependency fields of a PaymentMethodsInformationFragment from seven Providers handed
 * in at construction. injectMembers calls get() on every provider in turn and writes each result
 * straight into the matching field of the fragment. The two static inject methods set a single
 * field from a value supplied directly, without going through any provider. Because get() runs
 * only at injection time, what lands in a field depends on how that provider was built when the
 * injector was created.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.manager.PaymentManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsInformationFragment_MembersInjector implements MembersInjector<PaymentMethodsInformationFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<PaymentManager> paymentManagerProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  public PaymentMethodsInformationFragment_MembersInjector(Provider<StickyEventBus> busProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<CrashHelper> crashHelperProvider, Provider<Navigator.NavigationListener> navigationListenerProvider, Provider<PaymentManager> paymentManagerProvider, Provider<ProfileConfiguration> profileConfigurationProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
  }

  /**
   * Static factory that does nothing beyond the constructor. No provider is checked here, so a
   * null provider only fails later, with a NullPointerException, when injectMembers calls its
   * get().
   */
  public static MembersInjector<PaymentMethodsInformationFragment> create(Provider<StickyEventBus> busProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<CrashHelper> crashHelperProvider, Provider<Navigator.NavigationListener> navigationListenerProvider, Provider<PaymentManager> paymentManagerProvider, Provider<ProfileConfiguration> profileConfigurationProvider) {  
      return new PaymentMethodsInformationFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, paymentManagerProvider, profileConfigurationProvider);
  }

  /**
   * Each call asks every provider again. Injecting the same fragment twice therefore overwrites
   * all seven fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(PaymentMethodsInformationFragment instance) {
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.paymentManager = paymentManagerProvider.get();
    instance.profileConfiguration = profileConfigurationProvider.get();
  }

  /**
   * Sets only paymentManager and leaves the other six fields untouched. The fragment may be
   * injected through this method or through injectMembers.
   */
  public static void injectPaymentManager(PaymentMethodsInformationFragment instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  /**
   * Like injectPaymentManager, this sets just profileConfiguration from the given value.
   */
  public static void injectProfileConfiguration(PaymentMethodsInformationFragment instance, ProfileConfiguration profileConfiguration) {
    instance.profileConfiguration = profileConfiguration;
  }

}
