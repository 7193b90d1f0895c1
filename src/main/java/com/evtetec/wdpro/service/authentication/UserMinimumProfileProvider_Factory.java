/*
 * Supplies UserMinimumProfileProvider instances through Dagger's Factory interface from three
 * javax.inject Providers. get() delegates to provideInstance, which pulls a value from each
 * provider and constructs a new provider object on every call, so nothing is cached here.
 * newUserMinimumProfileProvider does the same construction from dependencies the caller already
 * holds.
 */
package com.evtetec.wdpro.service.authentication;

import com.evtetec.wdpro.commons.i18n.DisneyLocale;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.service.model.ProfileEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMinimumProfileProvider_Factory implements Factory<UserMinimumProfileProvider> {
  public final Provider<HttpApiClient> httpApiClientProvider;
  public final Provider<ProfileEnvironment> profileEnvironmentProvider;
  public final Provider<DisneyLocale> disneyLocaleProvider;

  public UserMinimumProfileProvider_Factory(
      Provider<HttpApiClient> httpApiClientProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<DisneyLocale> disneyLocaleProvider) {
    this.httpApiClientProvider = httpApiClientProvider;
    this.profileEnvironmentProvider = profileEnvironmentProvider;
    this.disneyLocaleProvider = disneyLocaleProvider;
  }

  @Override
  public UserMinimumProfileProvider get() {
    // Each call returns a new instance; a provider that yields null makes the constructor throw
    // NullPointerException.
    return provideInstance(httpApiClientProvider, profileEnvironmentProvider, disneyLocaleProvider);
  }

  public static UserMinimumProfileProvider_Factory create(
      Provider<HttpApiClient> httpApiClientProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<DisneyLocale> disneyLocaleProvider) {
    return new UserMinimumProfileProvider_Factory(httpApiClientProvider, profileEnvironmentProvider, disneyLocaleProvider);
  }

  /**
   * Arguments are passed as client, environment, locale, matching the constructor's parameter
   * order rather than its null-check order.
   */
  public static UserMinimumProfileProvider provideInstance(
      Provider<HttpApiClient> httpApiClientProvider,
      Provider<ProfileEnvironment> profileEnvironmentProvider,
      Provider<DisneyLocale> disneyLocaleProvider) {
    return new UserMinimumProfileProvider(
        httpApiClientProvider.get(),
        profileEnvironmentProvider.get(),
        disneyLocaleProvider.get());
  }

  /**
   * Takes the dependencies directly, bypassing the providers, with the same constructor null
   * checks.
   */
  public static UserMinimumProfileProvider newUserMinimumProfileProvider(HttpApiClient httpApiClient,
      ProfileEnvironment profileEnvironment, DisneyLocale disneyLocale) {
    return new UserMinimumProfileProvider(httpApiClient, profileEnvironment, disneyLocale);
  }
}
