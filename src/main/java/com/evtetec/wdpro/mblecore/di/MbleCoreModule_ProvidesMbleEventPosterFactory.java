/*
 * Provides an MbleEventPoster for injection, backed by MbleEventPosterImpl. A request goes from
 * get() to provideInstance, then to proxyProvidesMbleEventPoster, then to the module's
 * providesMbleEventPoster. A new impl is requested from implProvider each time.
 */
package com.evtetec.wdpro.mblecore.di;

import com.evtetec.wdpro.mblecore.events.MbleEventPoster;
import com.evtetec.wdpro.mblecore.events.MbleEventPosterImpl;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvidesMbleEventPosterFactory implements Factory<MbleEventPoster> {
  private final MbleCoreModule module;

  private final Provider<MbleEventPosterImpl> implProvider;

  public MbleCoreModule_ProvidesMbleEventPosterFactory(MbleCoreModule module,
      Provider<MbleEventPosterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MbleEventPoster get() {
    return provideInstance(module, implProvider);
  }

  public static MbleEventPoster provideInstance(MbleCoreModule module,
      Provider<MbleEventPosterImpl> implProvider) {
    return proxyProvidesMbleEventPoster(module, implProvider.get());
  }

  public static MbleCoreModule_ProvidesMbleEventPosterFactory create(MbleCoreModule module,
      Provider<MbleEventPosterImpl> implProvider) {
    // Only stores the arguments, and implProvider is not called until get().
    return new MbleCoreModule_ProvidesMbleEventPosterFactory(module, implProvider);
  }

  public static MbleEventPoster proxyProvidesMbleEventPoster(MbleCoreModule instance,
      MbleEventPosterImpl impl) {
    // A null from providesMbleEventPoster is rejected with NullPointerException.
    return Objects.requireNonNull(instance.providesMbleEventPoster(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
