/*
 * Supplies a WeakReference<Context> by passing the Context from its provider to
 * LocationRegionsModule.provideAppContextWeakReference. Each get() resolves the Context again and
 * asks the module for a new reference, and a null result from the module is rejected with
 * NullPointerException. Its result type is the one LocationRegionsModule_ProvideDeviceInfoFactory
 * takes as input.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;
import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideAppContextWeakReferenceFactory implements Factory<WeakReference<Context>> {
  private final LocationRegionsModule module;

  private final Provider<Context> contextProvider;

  public LocationRegionsModule_ProvideAppContextWeakReferenceFactory(LocationRegionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocationRegionsModule_ProvideAppContextWeakReferenceFactory create(
      LocationRegionsModule module, Provider<Context> contextProvider) {
    return new LocationRegionsModule_ProvideAppContextWeakReferenceFactory(module, contextProvider);
  }

  public static WeakReference<Context> provideInstance(LocationRegionsModule module,
      Provider<Context> contextProvider) {
    return proxyProvideAppContextWeakReference(module, contextProvider.get());
  }

  /**
   * The check covers only the WeakReference object. A reference whose referent is null or has been
   * cleared still passes, so its get() can still return null later.
   */
  public static WeakReference<Context> proxyProvideAppContextWeakReference(LocationRegionsModule instance,
      Context context) {
    return Objects.requireNonNull(instance.provideAppContextWeakReference(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WeakReference<Context> get() {
    return provideInstance(module, contextProvider);
  }
}
