/*
 * Builds FingerprintUtils instances for Dagger from a Context provider and an
 * AuthenticationManager provider. get() delegates to provideInstance, which pulls one value from
 * each provider on every call, while newFingerprintUtils takes values that are already resolved
 * and create only wraps the two providers.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.Context;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintUtils_Factory implements Factory<FingerprintUtils> {
  public final Provider<Context> contextProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public FingerprintUtils_Factory(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public FingerprintUtils get() {
    // This factory keeps no instance of its own, so each call to get() builds a new
    // FingerprintUtils.
    return provideInstance(contextProvider, authenticationManagerProvider);
  }

  public static FingerprintUtils_Factory create(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new FingerprintUtils_Factory(contextProvider, authenticationManagerProvider);
  }

  public static FingerprintUtils provideInstance(
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // Providers are resolved in constructor-argument order: the context first, then the
    // authentication manager.
    return new FingerprintUtils(contextProvider.get(), authenticationManagerProvider.get());
  }

  public static FingerprintUtils newFingerprintUtils(
      Context context, AuthenticationManager authenticationManager) {
    return new FingerprintUtils(context, authenticationManager);
  }
}
