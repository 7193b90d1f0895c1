/*
 * Supplies the locale manager for injection by calling CommonsModule.provideLocaleManager and
 * rejecting a null result. The single shared INSTANCE holds no state, and get, provideInstance and
 * proxyProvideLocaleManager all return a new LocaleManagerWrapper on every call.
 */
package com.evtetec.wdpro.commons.di;

import com.evtetec.wdpro.commons.managers.ILocaleManager;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

public final class CommonsModule_ProvideLocaleManagerFactory implements Factory<ILocaleManager> {
  public static final CommonsModule_ProvideLocaleManagerFactory INSTANCE = new CommonsModule_ProvideLocaleManagerFactory();

  @Override
  public ILocaleManager get() {
    return proxyProvideLocaleManager();
  }

  public static CommonsModule_ProvideLocaleManagerFactory create() {
    return INSTANCE;
  }

  public static ILocaleManager proxyProvideLocaleManager() {
    ILocaleManager localeManager = CommonsModule.provideLocaleManager();
    // Throws a NullPointerException with this message on a null result instead of letting null
    // reach injection sites.
    Preconditions.checkNotNull(localeManager,
        "Cannot return null from a non-@Nullable @Provides method");
    return localeManager;
  }

  public static ILocaleManager provideInstance() {
    return proxyProvideLocaleManager();
  }
}
