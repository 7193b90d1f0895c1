/*
 * Dagger Factory for ProfileManagerImpl. It holds sixteen providers, one per constructor argument,
 * including a provider of the ProfileManagerAsyncApiCalls interface implemented above. The
 * constructor and create store the providers without calling them. get() goes through
 * provideInstance, which calls each provider once in parameter order and passes the sixteen values
 * positionally to the ProfileManagerImpl constructor, so every get() yields a new instance.
 * newProfileManagerImpl skips providers and takes already built values in the same order.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.commons.CommonsMapConfiguration;
import com.evtetec.wdpro.commons.ParkAppConfiguration;
import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.commons.monitor.LocationMonitor;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.midichlorian.InvocationCache;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.authentication.OAuthNotifier;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.profile_ui.sso.SSOHelper;
import com.evtetec.wdpro.profile_ui.utils.PasswordStoreHelper;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.business.UserApiClient;
import com.evtetec.wdpro.service.model.ProfileEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileManagerImpl_Factory implements Factory<ProfileManagerImpl> {
  /**
   * Supplies the interface type, not ProfileManagerAsyncApiCallsImpl. Which implementation arrives
   * is decided by whatever Provider is handed to create or the constructor.
   */
  public final Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider;

  public final Provider<UserApiClient> userApiClientProvider;

  public final Provider<PaymentApiClient> paymentApiClientProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Supplies an InvocationCache, which provideInstance passes as the constructor's fifth argument,
   * named cache.
   */
  public final Provider<InvocationCache> cacheProvider;

  public final Provider<ProfileEnvironment> profileEnvironmentProvider;

  public final Provider<Time> timeProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  public final Provider<CommonsMapConfiguration> commonsMapConfigurationProvider;

  public final Provider<LocationMonitor> locationMonitorProvider;

  /**
   * Supplies RefUnifyMessaging. Its value fills the unifyMessaging argument, eleventh in order.
   */
  public final Provider<RefUnifyMessaging> unifyMessagingProvider;

  public final Provider<SSOHelper> ssoHelperProvider;

  public final Provider<OAuthNotifier> oAuthNotifierProvider;

  public final Provider<PasswordStoreHelper> passwordStoreHelperProvider;

  public final Provider<AffiliationsCache> affiliationsCacheProvider;

  /**
   * This is the last argument here, whereas ProfileManagerAsyncApiCallsImpl_Factory takes park
   * configuration first. Each factory follows its own constructor's order, and the two orders do
   * not match.
   */
  public final Provider<ParkAppConfiguration> parkAppConfigurationProvider;

  /**
   * Stores all sixteen providers and calls none of them, so no dependency is built when the
   * factory is constructed. The work happens on each get().
   */
  public ProfileManagerImpl_Factory(
      Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<PaymentApiClient> paymentApiClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<InvocationCache> cacheProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<Time> timeProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<CommonsMapConfiguration> commonsMapConfigurationProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<RefUnifyMessaging> unifyMessagingProvider,
      Provider<SSOHelper> ssoHelperProvider,
      Provider<OAuthNotifier> oAuthNotifierProvider,
      Provider<PasswordStoreHelper> passwordStoreHelperProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<ParkAppConfiguration> parkAppConfigurationProvider) {
    this.profileManagerAsyncApiCallsProvider = profileManagerAsyncApiCallsProvider;
    this.userApiClientProvider = userApiClientProvider;
    this.paymentApiClientProvider = paymentApiClientProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.cacheProvider = cacheProvider;
    this.profileEnvironmentProvider = profileEnvironmentProvider;
    this.timeProvider = timeProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
    this.commonsMapConfigurationProvider = commonsMapConfigurationProvider;
    this.locationMonitorProvider = locationMonitorProvider;
    this.unifyMessagingProvider = unifyMessagingProvider;
    this.ssoHelperProvider = ssoHelperProvider;
    this.oAuthNotifierProvider = oAuthNotifierProvider;
    this.passwordStoreHelperProvider = passwordStoreHelperProvider;
    this.affiliationsCacheProvider = affiliationsCacheProvider;
    this.parkAppConfigurationProvider = parkAppConfigurationProvider;
  }

  @Override
  public ProfileManagerImpl get() {
    // Hands the stored providers to the static provideInstance in constructor order. A new
    // ProfileManagerImpl is built on every call, with nothing kept between calls.
    return provideInstance(profileManagerAsyncApiCallsProvider, userApiClientProvider, paymentApiClientProvider, authenticationManagerProvider, cacheProvider, profileEnvironmentProvider, timeProvider, profileConfigurationProvider, commonsMapConfigurationProvider, locationMonitorProvider, unifyMessagingProvider, ssoHelperProvider, oAuthNotifierProvider, passwordStoreHelperProvider, affiliationsCacheProvider, parkAppConfigurationProvider);
  }

  public static ProfileManagerImpl_Factory create(
      Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<PaymentApiClient> paymentApiClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<InvocationCache> cacheProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<Time> timeProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<CommonsMapConfiguration> commonsMapConfigurationProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<RefUnifyMessaging> unifyMessagingProvider,
      Provider<SSOHelper> ssoHelperProvider,
      Provider<OAuthNotifier> oAuthNotifierProvider,
      Provider<PasswordStoreHelper> passwordStoreHelperProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<ParkAppConfiguration> parkAppConfigurationProvider) {
    // Same as the public constructor; it adds no checks or caching of its own.
    return new ProfileManagerImpl_Factory(profileManagerAsyncApiCallsProvider, userApiClientProvider, paymentApiClientProvider, authenticationManagerProvider, cacheProvider, profileEnvironmentProvider, timeProvider, profileConfigurationProvider, commonsMapConfigurationProvider, locationMonitorProvider, unifyMessagingProvider, ssoHelperProvider, oAuthNotifierProvider, passwordStoreHelperProvider, affiliationsCacheProvider, parkAppConfigurationProvider);
  }

  public static ProfileManagerImpl newProfileManagerImpl(
      ProfileManagerAsyncApiCalls profileManagerAsyncApiCalls, UserApiClient userApiClient,
      PaymentApiClient paymentApiClient, AuthenticationManager authenticationManager,
      InvocationCache cache, ProfileEnvironment profileEnvironment, Time time,
      ProfileConfiguration profileConfiguration,
      CommonsMapConfiguration commonsMapConfiguration, LocationMonitor locationMonitor,
      RefUnifyMessaging unifyMessaging, SSOHelper ssoHelper, OAuthNotifier oAuthNotifier,
      PasswordStoreHelper passwordStoreHelper, AffiliationsCache affiliationsCache,
      ParkAppConfiguration parkAppConfiguration) {
    // The caller supplies built values, which go straight to the constructor in the same
    // sixteen-slot order. All sixteen parameter types are distinct, so a swapped pair fails to
    // compile rather than passing the wrong object.
    return new ProfileManagerImpl(profileManagerAsyncApiCalls, userApiClient, paymentApiClient, authenticationManager, cache, profileEnvironment, time, profileConfiguration, commonsMapConfiguration, locationMonitor, unifyMessaging, ssoHelper, oAuthNotifier, passwordStoreHelper, affiliationsCache, parkAppConfiguration);
  }

  public static ProfileManagerImpl provideInstance(
      Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<PaymentApiClient> paymentApiClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<InvocationCache> cacheProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider, Provider<Time> timeProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<CommonsMapConfiguration> commonsMapConfigurationProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<RefUnifyMessaging> unifyMessagingProvider,
      Provider<SSOHelper> ssoHelperProvider, Provider<OAuthNotifier> oAuthNotifierProvider,
      Provider<PasswordStoreHelper> passwordStoreHelperProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider,
      Provider<ParkAppConfiguration> parkAppConfigurationProvider) {
    // Resolves the providers left to right, once per call, because Java evaluates arguments in
    // that order. If, say, the fourth provider throws, the remaining twelve are never asked and no
    // ProfileManagerImpl is created. Two get() calls ask every provider twice and produce two
    // separate objects.
    return new ProfileManagerImpl(profileManagerAsyncApiCallsProvider.get(), userApiClientProvider.get(), paymentApiClientProvider.get(), authenticationManagerProvider.get(), cacheProvider.get(), profileEnvironmentProvider.get(), timeProvider.get(), profileConfigurationProvider.get(), commonsMapConfigurationProvider.get(), locationMonitorProvider.get(), unifyMessagingProvider.get(), ssoHelperProvider.get(), oAuthNotifierProvider.get(), passwordStoreHelperProvider.get(), affiliationsCacheProvider.get(), parkAppConfigurationProvider.get());
  }
}
