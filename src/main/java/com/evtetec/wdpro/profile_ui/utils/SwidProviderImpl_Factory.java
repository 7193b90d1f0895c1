/*
 * Dagger factory for SwidProviderImpl. It holds a Provider of AuthenticationManager and, on each
 * get call, builds a new SwidProviderImpl from provider.get(), so it caches no instance. create
 * wraps a provider, and newSwidProviderImpl takes a manager directly.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwidProviderImpl_Factory implements Factory<SwidProviderImpl> {
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public SwidProviderImpl_Factory(Provider<AuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public SwidProviderImpl get() {
    return provideInstance(authenticationManagerProvider);
  }

  public static SwidProviderImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new SwidProviderImpl_Factory(authenticationManagerProvider);
  }

  public static SwidProviderImpl newSwidProviderImpl(AuthenticationManager authenticationManager) {
    return new SwidProviderImpl(authenticationManager);
  }

  public static SwidProviderImpl provideInstance(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // The manager is fetched when the instance is built, not when the factory is made.
    return new SwidProviderImpl(authenticationManagerProvider.get());
  }
}
