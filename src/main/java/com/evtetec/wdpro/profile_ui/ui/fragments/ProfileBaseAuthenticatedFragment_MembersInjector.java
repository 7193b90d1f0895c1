/*
 * Dagger MembersInjector for ProfileBaseAuthenticatedFragment. It holds one Provider per
 * dependency, and when injectMembers is called on a fragment that already exists, it takes a value
 * from each provider and assigns it to the matching field the fragment inherits. profileManager is
 * not among these fields; ProfileBaseFragment.onCreate fetches it from the application component
 * instead.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileBaseAuthenticatedFragment_MembersInjector implements MembersInjector<ProfileBaseAuthenticatedFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  /**
   * Keeps all five providers as given. The constructor does not call get(), so values are resolved
   * only when a fragment is injected.
   */
  public ProfileBaseAuthenticatedFragment_MembersInjector(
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
  public void injectMembers(ProfileBaseAuthenticatedFragment instance) {  
    // get() runs again for every fragment injected, so whether two fragments share an instance
    // depends on the provider's scope. Injection has to finish before onResume, because onResume
    // reads authenticationManager.getUserSwid() to start the profile fetch.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<ProfileBaseAuthenticatedFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider) {  
    return new ProfileBaseAuthenticatedFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider);
  }
}
