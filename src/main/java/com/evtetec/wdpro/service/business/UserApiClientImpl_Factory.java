/*
 * Dagger Factory for UserApiClientImpl, holding one provider per constructor argument: an OAuth
 * client, a plain HTTP client, the profile environment, a time source, the auth configuration and
 * a locale. Each call to get() asks all six providers for values and builds a new instance, so
 * this factory keeps no instance between calls. create only wraps providers. newUserApiClientImpl
 * and provideInstance both call the same constructor, one with ready values and one with values
 * drawn from providers.
 */
package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.commons.i18n.DisneyLocale;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.OAuthApiClient;
import com.evtetec.wdpro.httpclient.authentication.AuthConfig;
import com.evtetec.wdpro.service.model.ProfileEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApiClientImpl_Factory implements Factory<UserApiClientImpl> {
  /**
   * Despite its name, this provider supplies the OAuthApiClient, which is the constructor's first
   * argument.
   */
  public final Provider<OAuthApiClient> httpApiClientProvider;

  /**
   * Supplies the plain HttpApiClient, a separate client from the OAuth one above.
   */
  public final Provider<HttpApiClient> httpClientProvider;

  public final Provider<ProfileEnvironment> profileEnvironmentProvider;

  public final Provider<Time> timeProvider;

  public final Provider<AuthConfig> authConfigProvider;

  public final Provider<DisneyLocale> disneyLocaleProvider;

  public UserApiClientImpl_Factory(Provider<OAuthApiClient> httpApiClientProvider,
      Provider<HttpApiClient> httpClientProvider, Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<Time> timeProvider, Provider<AuthConfig> authConfigProvider,
      Provider<DisneyLocale> disneyLocaleProvider) {
    this.httpApiClientProvider = httpApiClientProvider;
    this.httpClientProvider = httpClientProvider;
    this.profileEnvironmentProvider = profileEnvironmentProvider;
    this.timeProvider = timeProvider;
    this.authConfigProvider = authConfigProvider;
    this.disneyLocaleProvider = disneyLocaleProvider;
  }

  @Override
  public UserApiClientImpl get() {
    return provideInstance(httpApiClientProvider, httpClientProvider, profileEnvironmentProvider, timeProvider,
        authConfigProvider, disneyLocaleProvider);
  }

  public static UserApiClientImpl_Factory create(Provider<OAuthApiClient> httpApiClientProvider,
      Provider<HttpApiClient> httpClientProvider, Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<Time> timeProvider, Provider<AuthConfig> authConfigProvider,
      Provider<DisneyLocale> disneyLocaleProvider) {
    return new UserApiClientImpl_Factory(httpApiClientProvider, httpClientProvider, profileEnvironmentProvider,
        timeProvider, authConfigProvider, disneyLocaleProvider);
  }

  public static UserApiClientImpl newUserApiClientImpl(OAuthApiClient httpApiClient, HttpApiClient httpClient,
      ProfileEnvironment profileEnvironment, Time time, AuthConfig authConfig, DisneyLocale disneyLocale) {
    return new UserApiClientImpl(httpApiClient, httpClient, profileEnvironment, time, authConfig, disneyLocale);
  }

  public static UserApiClientImpl provideInstance(Provider<OAuthApiClient> httpApiClientProvider,
      Provider<HttpApiClient> httpClientProvider, Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<Time> timeProvider, Provider<AuthConfig> authConfigProvider,
      Provider<DisneyLocale> disneyLocaleProvider) {
    // Each provider is queried in the constructor's parameter order, and that order must stay
    // aligned with the UserApiClientImpl constructor.
    return new UserApiClientImpl(httpApiClientProvider.get(), httpClientProvider.get(),
        profileEnvironmentProvider.get(), timeProvider.get(), authConfigProvider.get(), disneyLocaleProvider.get());
  }
}
