/*
 * Adapts SupportModule.provideBadgeCounterDatabase to the Provider interface by taking the Context
 * from its provider and handing it to the module. Nothing is cached here, so each get() runs the
 * module method and builds another Room database. proxyProvideBadgeCounterDatabase takes a Context
 * that is already resolved.
 */
package com.evtetec.wdpro.support;

import android.content.Context;

import com.evtetec.wdpro.support.badging.BadgeCounterDatabase;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportModule_ProvideBadgeCounterDatabaseFactory
    implements Factory<BadgeCounterDatabase> {
  public final SupportModule module;

  public final Provider<Context> contextProvider;

  public SupportModule_ProvideBadgeCounterDatabaseFactory(SupportModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BadgeCounterDatabase get() {
    return provideInstance(module, contextProvider);
  }

  public static SupportModule_ProvideBadgeCounterDatabaseFactory create(SupportModule module,
      Provider<Context> contextProvider) {
    return new SupportModule_ProvideBadgeCounterDatabaseFactory(module, contextProvider);
  }

  public static BadgeCounterDatabase provideInstance(SupportModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched from its provider on every call and is never stored in this factory.
    BadgeCounterDatabase database = module.provideBadgeCounterDatabase(contextProvider.get());
    // A null database from the module ends here as a NullPointerException carrying this message.
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  /** Proxies {@link SupportModule#provideBadgeCounterDatabase(Context)}. */
  public static BadgeCounterDatabase proxyProvideBadgeCounterDatabase(SupportModule instance,
      Context context) {
    BadgeCounterDatabase database = instance.provideBadgeCounterDatabase(context);
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
