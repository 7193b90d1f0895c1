/*
 * Adapts SupportModule.provideBadgeCounterDao to the Provider interface: get() resolves the
 * database from its provider, asks the module for the DAO and rejects null. It holds no instance,
 * so every get() repeats both steps. proxyProvideBadgeCounterDao does the same with a database the
 * caller already has.
 */
package com.evtetec.wdpro.support;

import com.evtetec.wdpro.support.badging.BadgeCounterDao;
import com.evtetec.wdpro.support.badging.BadgeCounterDatabase;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportModule_ProvideBadgeCounterDaoFactory implements Factory<BadgeCounterDao> {
  public final SupportModule module;

  public final Provider<BadgeCounterDatabase> badgeCounterDatabaseProvider;

  public SupportModule_ProvideBadgeCounterDaoFactory(SupportModule module,
      Provider<BadgeCounterDatabase> badgeCounterDatabaseProvider) {
    this.module = module;
    this.badgeCounterDatabaseProvider = badgeCounterDatabaseProvider;
  }

  @Override
  public BadgeCounterDao get() {
    return provideInstance(module, badgeCounterDatabaseProvider);
  }

  public static SupportModule_ProvideBadgeCounterDaoFactory create(SupportModule module,
      Provider<BadgeCounterDatabase> badgeCounterDatabaseProvider) {
    return new SupportModule_ProvideBadgeCounterDaoFactory(module, badgeCounterDatabaseProvider);
  }

  public static BadgeCounterDao provideInstance(SupportModule module,
      Provider<BadgeCounterDatabase> badgeCounterDatabaseProvider) {
    // The database must be resolved first because the module reads the DAO from it.
    BadgeCounterDao dao = module.provideBadgeCounterDao(badgeCounterDatabaseProvider.get());
    // Guava's checkNotNull throws NullPointerException with this message if the module returned
    // null, so callers never receive a null DAO.
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }

  /** Proxies {@link SupportModule#provideBadgeCounterDao(BadgeCounterDatabase)}. */
  public static BadgeCounterDao proxyProvideBadgeCounterDao(SupportModule instance,
      BadgeCounterDatabase badgeCounterDatabase) {
    BadgeCounterDao dao = instance.provideBadgeCounterDao(badgeCounterDatabase);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
