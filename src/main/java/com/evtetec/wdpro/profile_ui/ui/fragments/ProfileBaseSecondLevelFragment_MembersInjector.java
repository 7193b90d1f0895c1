/*
 * Dagger MembersInjector for ProfileBaseSecondLevelFragment. It holds one Provider per dependency,
 * and injectMembers writes one value from each into the matching inherited fields of an existing
 * fragment. confirmToReturnActions is not injected; the fragment takes it by casting its activity
 * in onActivityCreated.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileBaseSecondLevelFragment_MembersInjector implements MembersInjector<ProfileBaseSecondLevelFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  /**
   * Stores the five providers unchanged; get() is deferred until a fragment is injected.
   */
  public ProfileBaseSecondLevelFragment_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider) {  
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
  }

  @Override
  public void injectMembers(ProfileBaseSecondLevelFragment instance) {  
    // Each provider is queried once per injection, so whether fragments share an instance depends
    // on the provider's scope. The assigned fields must be present before lifecycle code reads
    // them, such as authenticationManager in the error banner.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
  }

  /**
   * Static factory that builds the injector from the same five providers, in constructor order.
   */
  public static MembersInjector<ProfileBaseSecondLevelFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider) {  
    return new ProfileBaseSecondLevelFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider);
  }
}
