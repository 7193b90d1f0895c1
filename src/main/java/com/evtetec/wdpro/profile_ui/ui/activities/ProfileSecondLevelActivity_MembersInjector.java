/*
 * Dagger MembersInjector for ProfileSecondLevelActivity. It holds one javax.inject Provider for
 * each of five dependencies: event bus, authentication manager, navigation listener, analytics
 * helper and crash helper. injectMembers copies a value from each provider into the matching
 * public field of an activity instance. The static create factory and the constructor take the
 * providers in the same order. The activity's fields stay unset until injectMembers has run on it.
 */
package com.evtetec.wdpro.profile_ui.ui.activities;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ProfileSecondLevelActivity_MembersInjector implements MembersInjector<ProfileSecondLevelActivity> {
  /**
   * Each provider is asked for a value once per injectMembers call; whether that value is shared
   * or new is decided by the provider.
   */
  public final Provider<StickyEventBus> busProvider;
  public final Provider<AuthenticationManager> authenticationManagerProvider;
  public final Provider<Navigator.NavigationListener> navigationListenerProvider;
  public final Provider<AnalyticsHelper> analyticsHelperProvider;
  public final Provider<CrashHelper> crashHelperProvider;

  public ProfileSecondLevelActivity_MembersInjector(Provider<StickyEventBus> busProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Navigator.NavigationListener> navigationListenerProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<CrashHelper> crashHelperProvider) {  
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.crashHelperProvider = crashHelperProvider;
  }

  /**
   * Static factory that only forwards its five providers to the constructor, in the same order.
   */
  public static MembersInjector<ProfileSecondLevelActivity> create(Provider<StickyEventBus> busProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Navigator.NavigationListener> navigationListenerProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<CrashHelper> crashHelperProvider) {  
    return new ProfileSecondLevelActivity_MembersInjector(busProvider, authenticationManagerProvider, navigationListenerProvider, analyticsHelperProvider, crashHelperProvider);
  }

  @Override
  public void injectMembers(ProfileSecondLevelActivity instance) {  
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
  }
}
