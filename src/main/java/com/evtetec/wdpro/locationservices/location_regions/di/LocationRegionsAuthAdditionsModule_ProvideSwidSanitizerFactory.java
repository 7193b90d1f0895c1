/*
 * Supplies a SwidSanitizer from LocationRegionsAuthAdditionsModule, which needs no inputs, so the
 * only state held is the module instance. Each get() calls the module again and fails with
 * NullPointerException if it returns null; nothing is cached.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.ma_auth.SwidSanitizer;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsAuthAdditionsModule_ProvideSwidSanitizerFactory implements Factory<SwidSanitizer> {
  private final LocationRegionsAuthAdditionsModule module;

  public LocationRegionsAuthAdditionsModule_ProvideSwidSanitizerFactory(
      LocationRegionsAuthAdditionsModule module) {
    this.module = module;
  }

  public static LocationRegionsAuthAdditionsModule_ProvideSwidSanitizerFactory create(
      LocationRegionsAuthAdditionsModule module) {
    return new LocationRegionsAuthAdditionsModule_ProvideSwidSanitizerFactory(module);
  }

  public static SwidSanitizer provideInstance(LocationRegionsAuthAdditionsModule module) {
    return proxyProvideSwidSanitizer(module);
  }

  /**
   * Static entry point for callers that already hold the module; the null check here is the only
   * validation in the chain.
   */
  public static SwidSanitizer proxyProvideSwidSanitizer(LocationRegionsAuthAdditionsModule instance) {
    return Objects.requireNonNull(instance.provideSwidSanitizer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SwidSanitizer get() {
    return provideInstance(module);
  }
}
