/*
 * Exposes a UrlBuilderImpl under the UrlBuilder interface for injection. get() obtains a
 * UrlBuilderImpl from implProvider and passes it to the module's provideUrlBuilder. The UrlBuilder
 * that comes back is checked for null on the way out.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.api.UrlBuilder;
import com.evtetec.wdpro.mblecore.api.UrlBuilderImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvideUrlBuilderFactory implements Factory<UrlBuilder> {
  private final MbleCoreModule module;

  /**
   * Supplies the concrete builder, and its get() runs on every request for a UrlBuilder.
   */
  private final Provider<UrlBuilderImpl> implProvider;

  public MbleCoreModule_ProvideUrlBuilderFactory(MbleCoreModule module,
      Provider<UrlBuilderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public UrlBuilder get() {
    return provideInstance(module, implProvider);
  }

  public static UrlBuilder provideInstance(MbleCoreModule module,
      Provider<UrlBuilderImpl> implProvider) {
    return proxyProvideUrlBuilder(module, implProvider.get());
  }

  public static MbleCoreModule_ProvideUrlBuilderFactory create(MbleCoreModule module,
      Provider<UrlBuilderImpl> implProvider) {
    return new MbleCoreModule_ProvideUrlBuilderFactory(module, implProvider);
  }

  public static UrlBuilder proxyProvideUrlBuilder(MbleCoreModule instance, UrlBuilderImpl impl) {
    // Throws NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(instance.provideUrlBuilder(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
