/*
 * Dagger Factory that builds ProfileManagerAsyncApiCallsImpl from five providers, one per
 * constructor argument. The constructor and create only store the providers. Each get() goes
 * through provideInstance, which asks every provider for a value and passes the values to the
 * constructor, so each get() returns a new object. newProfileManagerAsyncApiCallsImpl skips
 * providers and takes ready values.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.commons.ParkAppConfiguration;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.business.UserApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileManagerAsyncApiCallsImpl_Factory implements Factory<ProfileManagerAsyncApiCallsImpl> {
  public final Provider<ParkAppConfiguration> parkAppConfigurationProvider;

  public final Provider<UserApiClient> userApiClientProvider;

  public final Provider<PaymentApiClient> paymentApiClientProvider;

  public final Provider<ProfileConfiguration> profileConfigurationProvider;

  public final Provider<AffiliationsCache> affiliationsCacheProvider;

  public ProfileManagerAsyncApiCallsImpl_Factory(
      Provider<ParkAppConfiguration> parkAppConfigurationProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<PaymentApiClient> paymentApiClientProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider) {
    this.parkAppConfigurationProvider = parkAppConfigurationProvider;
    this.userApiClientProvider = userApiClientProvider;
    this.paymentApiClientProvider = paymentApiClientProvider;
    this.profileConfigurationProvider = profileConfigurationProvider;
    this.affiliationsCacheProvider = affiliationsCacheProvider;
  }

  @Override
  public ProfileManagerAsyncApiCallsImpl get() {
    // Delegates to the static provideInstance so that instance and static callers share one
    // construction path.
    return provideInstance(parkAppConfigurationProvider, userApiClientProvider, paymentApiClientProvider, profileConfigurationProvider, affiliationsCacheProvider);
  }

  public static ProfileManagerAsyncApiCallsImpl_Factory create(
      Provider<ParkAppConfiguration> parkAppConfigurationProvider,
      Provider<UserApiClient> userApiClientProvider,
      Provider<PaymentApiClient> paymentApiClientProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider) {
    // Wraps the providers only; nothing is resolved until get() is called on the returned factory.
    return new ProfileManagerAsyncApiCallsImpl_Factory(parkAppConfigurationProvider, userApiClientProvider, paymentApiClientProvider, profileConfigurationProvider, affiliationsCacheProvider);
  }

  public static ProfileManagerAsyncApiCallsImpl newProfileManagerAsyncApiCallsImpl(
      ParkAppConfiguration parkAppConfiguration, UserApiClient userApiClient,
      PaymentApiClient paymentApiClient, ProfileConfiguration profileConfiguration,
      AffiliationsCache affiliationsCache) {
    // Arguments go in constructor order: park configuration, then the user and payment clients,
    // then profile configuration and the affiliations cache. The five types all differ, so a
    // misordered call fails to compile.
    return new ProfileManagerAsyncApiCallsImpl(parkAppConfiguration, userApiClient, paymentApiClient, profileConfiguration, affiliationsCache);
  }

  public static ProfileManagerAsyncApiCallsImpl provideInstance(Provider<ParkAppConfiguration> parkAppConfigurationProvider,
      Provider<UserApiClient> userApiClientProvider, Provider<PaymentApiClient> paymentApiClientProvider,
      Provider<ProfileConfiguration> profileConfigurationProvider,
      Provider<AffiliationsCache> affiliationsCacheProvider) {
    // Each provider's get() is called once per build, left to right. If one throws, later
    // providers are not asked and no instance is made.
    return new ProfileManagerAsyncApiCallsImpl(parkAppConfigurationProvider.get(), userApiClientProvider.get(), paymentApiClientProvider.get(), profileConfigurationProvider.get(), affiliationsCacheProvider.get());
  }
}
