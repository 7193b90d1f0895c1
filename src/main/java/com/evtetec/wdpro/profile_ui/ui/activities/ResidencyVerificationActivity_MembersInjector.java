/*
 * Fills the dependency fields of a ResidencyVerificationActivity from nine javax.inject Providers,
 * acting as a Dagger MembersInjector. The constructor or create only stores the providers. Nothing
 * is resolved until injectMembers runs, which calls get() on each provider in declaration order
 * and writes each result into the matching field of the activity. Five fields are assigned inline.
 * The other four go through public static inject methods, which callers can also use to set one
 * field by itself.
 */
package com.evtetec.wdpro.profile_ui.ui.activities;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.CommonsEnvironment;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one final Provider per injected field, set once at construction. One injector can
 * therefore serve any number of activity instances, calling get() afresh for each.
 */
public final class ResidencyVerificationActivity_MembersInjector implements MembersInjector<ResidencyVerificationActivity> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<AffiliationsCache> affiliationsCacheProvider;

  public final Provider<ProfileManager> profileManagerProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  public final Provider<CommonsEnvironment> commonsEnviromnentProvider;

  public ResidencyVerificationActivity_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<CrashHelper> crashHelperProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<CommonsEnvironment> commonsEnviromnentProvider) {
    this.busProvider = busProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.affiliationsCacheProvider = affiliationsCacheProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
    this.commonsEnviromnentProvider = commonsEnviromnentProvider;
  }

  /**
   * Static factory equivalent to the constructor. Every parameter has a distinct Provider type, so
   * passing the arguments in the wrong order fails to compile instead of crossing fields.
   */
  public static MembersInjector<ResidencyVerificationActivity> create(
      Provider<StickyEventBus> busProvider, Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<CrashHelper> crashHelperProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<CommonsEnvironment> commonsEnviromnentProvider) {
    return new ResidencyVerificationActivity_MembersInjector(busProvider, authenticationManagerProvider, navigationListenerProvider, analyticsHelperProvider, crashHelperProvider, affiliationsCacheProvider, profileManagerProvider, profileConfigurationProvider, commonsEnviromnentProvider);
  }

  @Override
  public void injectMembers(ResidencyVerificationActivity instance) {
    instance.bus = busProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    // These four fields are set through the static helpers below, so each has one assignment path
    // whether it is set here or by an outside caller.
    injectAffiliationsCache(instance, affiliationsCacheProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectProfileConfiguration(instance, profileConfigurationProvider.get());
    injectCommonsEnviromnent(instance, commonsEnviromnentProvider.get());
  }

  /**
   * Writes only the affiliationsCache field and does no null check, so a null argument is stored
   * as null.
   */
  public static void injectAffiliationsCache(ResidencyVerificationActivity instance,
      AffiliationsCache affiliationsCache) {
    instance.affiliationsCache = affiliationsCache;
  }

  public static void injectProfileManager(ResidencyVerificationActivity instance,
      ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectProfileConfiguration(ResidencyVerificationActivity instance,
      ProfileConfiguration profileConfiguration) {
    instance.profileConfiguration = profileConfiguration;
  }

  public static void injectCommonsEnviromnent(ResidencyVerificationActivity instance,
      CommonsEnvironment commonsEnviromnent) {
    instance.commonsEnviromnent = commonsEnviromnent;
  }
}
