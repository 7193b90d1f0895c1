/*
 * Builds an AffiliationsUpdater for dependency injection from five providers: the affiliations
 * cache, the user API client, the profile configuration, the authentication manager and the crash
 * helper. get() forwards the stored providers to the static provideInstance, which calls get() on
 * each in constructor order and constructs a new updater, so every call to get() yields a distinct
 * instance. create() wraps providers into a factory, and newAffiliationsUpdater builds an updater
 * from already-resolved dependencies without touching any provider.
 */
package com.evtetec.wdpro.profile_ui.listeners;

import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.service.business.UserApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AffiliationsUpdater_Factory implements Factory<AffiliationsUpdater> {
  public final Provider<AffiliationsCache> affiliationsCacheProvider;

  public final Provider<UserApiClient> userApiClientProvider;

  public final Provider<ProfileConfiguration> configurationProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public AffiliationsUpdater_Factory(Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<ProfileConfiguration> configurationProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider) {
    // Only stores the providers; nothing is fetched from them until get() is called.
    this.affiliationsCacheProvider = affiliationsCacheProvider;
    this.userApiClientProvider = userApiClientProvider;
    this.configurationProvider = configurationProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
  }

  @Override
  public AffiliationsUpdater get() {
    // Nothing is cached on this factory, so repeated calls construct repeated updaters.
    return provideInstance(affiliationsCacheProvider, userApiClientProvider, configurationProvider, authenticationManagerProvider, crashHelperProvider);
  }

  public static AffiliationsUpdater provideInstance(
      Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<ProfileConfiguration> configurationProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider) {
    // Arguments must stay in the order of the AffiliationsUpdater constructor; each provider is
    // asked exactly once per built instance.
    return new AffiliationsUpdater(affiliationsCacheProvider.get(), userApiClientProvider.get(), configurationProvider.get(), authenticationManagerProvider.get(), crashHelperProvider.get());
  }

  public static AffiliationsUpdater_Factory create(
      Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<ProfileConfiguration> configurationProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider) {
    return new AffiliationsUpdater_Factory(affiliationsCacheProvider, userApiClientProvider, configurationProvider, authenticationManagerProvider, crashHelperProvider);
  }

  public static AffiliationsUpdater newAffiliationsUpdater(AffiliationsCache affiliationsCache,
      UserApiClient userApiClient, ProfileConfiguration configuration,
      AuthenticationManager authenticationManager, CrashHelper crashHelper) {
    // Bypasses the providers entirely, for callers that already hold each dependency.
    return new AffiliationsUpdater(affiliationsCache, userApiClient, configuration, authenticationManager, crashHelper);
  }
}
