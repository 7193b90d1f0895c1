/*
 * Builds TrustDefenderManager instances for Dagger. The instance form keeps two providers, and
 * get() pulls a Context and a TrustDefenderMobile from them on every call. The static methods
 * build either from providers or from ready values and hold no state. Nothing is cached, so each
 * get() constructs a new manager.
 */
package com.evtetec.wdpro.commons.managers;

import android.content.Context;

import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustDefenderManager_Factory implements Factory<TrustDefenderManager> {
  public final Provider<Context> contextProvider;

  public final Provider<TrustDefenderMobile> trustDefenderMobileProvider;

  public TrustDefenderManager_Factory(
      Provider<Context> contextProvider,
      Provider<TrustDefenderMobile> trustDefenderMobileProvider) {
    this.contextProvider = contextProvider;
    this.trustDefenderMobileProvider = trustDefenderMobileProvider;
  }

  @Override
  public TrustDefenderManager get() {
    // Delegates to the static provideInstance so the instance path and the static path construct
    // the manager the same way.
    return provideInstance(
        contextProvider, trustDefenderMobileProvider);
  }

  public static TrustDefenderManager_Factory create(
      Provider<Context> contextProvider,
      Provider<TrustDefenderMobile> trustDefenderMobileProvider) {
    return new TrustDefenderManager_Factory(
        contextProvider, trustDefenderMobileProvider);
  }

  /**
   * Takes already resolved values, for callers that hold the dependencies themselves.
   */
  public static TrustDefenderManager newTrustDefenderManager(
      Context context, TrustDefenderMobile trustDefenderMobile) {
    return new TrustDefenderManager(context, trustDefenderMobile);
  }

  public static TrustDefenderManager provideInstance(
      Provider<Context> contextProvider,
      Provider<TrustDefenderMobile> trustDefenderMobileProvider) {
    return new TrustDefenderManager(
        contextProvider.get(), trustDefenderMobileProvider.get());
  }
}
