/*
 * Fills the dependency fields of a ContactEditFragment from seven providers kept by this injector.
 * The constructor, or create, stores the providers. injectMembers then pulls one value from each
 * provider and assigns it to the fragment field of the same name. Two static helpers set
 * profileConfiguration or affiliationsCache directly from a supplied value, bypassing the
 * providers.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactEditFragment_MembersInjector
    implements MembersInjector<ContactEditFragment> {
  /**
   * All seven providers are final and assigned once in the constructor; within this class only
   * injectMembers reads them.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  public final Provider<AffiliationsCache> affiliationsCacheProvider;

  public ContactEditFragment_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
    this.affiliationsCacheProvider = affiliationsCacheProvider;
  }

  /**
   * Static factory with the constructor's exact parameter list and order; it forwards them
   * unchanged, so swapping two arguments of the same type would silently wire the wrong provider.
   */
  public static MembersInjector<ContactEditFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider) {
    return new ContactEditFragment_MembersInjector(
        busProvider,
        analyticsHelperProvider,
        authenticationManagerProvider,
        crashHelperProvider,
        navigationListenerProvider,
        profileConfigurationProvider,
        affiliationsCacheProvider);
  }

  @Override
  public void injectMembers(ContactEditFragment instance) {
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.profileConfiguration = profileConfigurationProvider.get();
    instance.affiliationsCache = affiliationsCacheProvider.get();
  }

  /**
   * Assigns affiliationsCache from the argument alone; no provider is consulted and the other
   * fields stay unchanged.
   */
  public static void injectAffiliationsCache(
      ContactEditFragment instance, AffiliationsCache affiliationsCache) {
    instance.affiliationsCache = affiliationsCache;
  }

  /**
   * Assigns profileConfiguration from the argument alone; no provider is consulted and the other
   * fields stay unchanged.
   */
  public static void injectProfileConfiguration(
      ContactEditFragment instance, ProfileConfiguration profileConfiguration) {
    instance.profileConfiguration = profileConfiguration;
  }
}
