/*
 * Supplies the magic-access auth object by resolving an auth-provider object and a SwidSanitizer,
 * then passing both to the LocationRegionsAuthAdditionsModule method that builds it. get()
 * resolves both providers, and the proxy method calls the module and rejects a null result. No
 * instance is kept between calls. Its SwidSanitizer input has the type the sibling SwidSanitizer
 * factory produces, and its result has the type the API client factory asks for.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth;
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuthProvider;
import com.evtetec.wdpro.ma_auth.SwidSanitizer;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsAuthAdditionsModule_ProvideDisneyMagicAuthFactory implements Factory<DisneyMagicAccessAuth> {
  private final LocationRegionsAuthAdditionsModule module;

  private final Provider<DisneyMagicAccessAuthProvider> magicAccessAuthProvider;

  private final Provider<SwidSanitizer> swidSanitizerProvider;

  public LocationRegionsAuthAdditionsModule_ProvideDisneyMagicAuthFactory(
      LocationRegionsAuthAdditionsModule module, Provider<DisneyMagicAccessAuthProvider> magicAccessAuthProvider,
      Provider<SwidSanitizer> swidSanitizerProvider) {
    this.module = module;
    this.magicAccessAuthProvider = magicAccessAuthProvider;
    this.swidSanitizerProvider = swidSanitizerProvider;
  }

  public static LocationRegionsAuthAdditionsModule_ProvideDisneyMagicAuthFactory create(
      LocationRegionsAuthAdditionsModule module, Provider<DisneyMagicAccessAuthProvider> magicAccessAuthProvider,
      Provider<SwidSanitizer> swidSanitizerProvider) {
    return new LocationRegionsAuthAdditionsModule_ProvideDisneyMagicAuthFactory(module, magicAccessAuthProvider, swidSanitizerProvider);
  }

  public static DisneyMagicAccessAuth provideInstance(LocationRegionsAuthAdditionsModule module,
      Provider<DisneyMagicAccessAuthProvider> magicAccessAuthProvider,
      Provider<SwidSanitizer> swidSanitizerProvider) {
    // The auth-provider is resolved before the sanitizer, so if its get() throws, the sanitizer
    // provider is never asked.
    return proxyProvideDisneyMagicAuth(module, magicAccessAuthProvider.get(), swidSanitizerProvider.get());
  }

  public static DisneyMagicAccessAuth proxyProvideDisneyMagicAuth(LocationRegionsAuthAdditionsModule instance,
      DisneyMagicAccessAuthProvider magicAccessAuthProvider, SwidSanitizer swidSanitizer) {
    // Throws NullPointerException with this message when the module returns null; the two
    // arguments go through unchecked.
    return Objects.requireNonNull(instance.provideDisneyMagicAuth(magicAccessAuthProvider, swidSanitizer), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DisneyMagicAccessAuth get() {
    return provideInstance(module, magicAccessAuthProvider, swidSanitizerProvider);
  }
}
