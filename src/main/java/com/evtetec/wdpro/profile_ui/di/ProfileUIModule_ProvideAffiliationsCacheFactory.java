/*
 * Adapts ProfileUIModule.provideAffiliationsCache to Dagger's Factory interface: get() resolves a
 * Context from its provider, calls the module and returns the cache. Every path, including the
 * static proxyProvideAffiliationsCache and provideInstance helpers, rejects a null result with a
 * NullPointerException because the module method is not marked nullable. No instance is kept here,
 * so whether one cache is reused across calls depends on how this factory is wrapped.
 */
package com.evtetec.wdpro.profile_ui.di;

import android.content.Context;

import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProfileUIModule_ProvideAffiliationsCacheFactory implements Factory<AffiliationsCache> {
  public final ProfileUIModule module;

  public final Provider<Context> contextProvider;

  public ProfileUIModule_ProvideAffiliationsCacheFactory(ProfileUIModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AffiliationsCache get() {
    // Each call creates a new AffiliationsCacheSharePreferencesImpl, because the module method
    // constructs one with new.
    AffiliationsCache provided = module.provideAffiliationsCache(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static ProfileUIModule_ProvideAffiliationsCacheFactory create(ProfileUIModule module,
      Provider<Context> contextProvider) {
    return new ProfileUIModule_ProvideAffiliationsCacheFactory(module, contextProvider);
  }

  /**
   * Takes an already resolved Context, for callers that do not hold a provider.
   */
  public static AffiliationsCache proxyProvideAffiliationsCache(ProfileUIModule instance,
      Context context) {
    AffiliationsCache provided = instance.provideAffiliationsCache(context);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static AffiliationsCache provideInstance(ProfileUIModule module,
      Provider<Context> contextProvider) {
    AffiliationsCache provided = module.provideAffiliationsCache(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
