/*
 * Dagger factory that builds BadgeCounterRepositoryImpl from a database provider and a DAO
 * provider. get and provideInstance ask both providers for fresh values and construct a new
 * repository on every call. create only wraps the providers. newBadgeCounterRepositoryImpl takes
 * ready instances and skips the providers.
 */
package com.evtetec.wdpro.support.badging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeCounterRepositoryImpl_Factory implements Factory<BadgeCounterRepositoryImpl> {
  private final Provider<BadgeCounterDatabase> databaseProvider;

  private final Provider<BadgeCounterDao> badgeCounterDaoProvider;

  public BadgeCounterRepositoryImpl_Factory(Provider<BadgeCounterDatabase> databaseProvider,
      Provider<BadgeCounterDao> badgeCounterDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.badgeCounterDaoProvider = badgeCounterDaoProvider;
  }

  @Override
  public BadgeCounterRepositoryImpl get() {
    return provideInstance(databaseProvider, badgeCounterDaoProvider);
  }

  public static BadgeCounterRepositoryImpl provideInstance(
      Provider<BadgeCounterDatabase> databaseProvider,
      Provider<BadgeCounterDao> badgeCounterDaoProvider) {
    // Java evaluates arguments left to right, so the database provider is queried before the DAO
    // provider.
    return new BadgeCounterRepositoryImpl(databaseProvider.get(), badgeCounterDaoProvider.get());
  }

  public static BadgeCounterRepositoryImpl_Factory create(
      Provider<BadgeCounterDatabase> databaseProvider,
      Provider<BadgeCounterDao> badgeCounterDaoProvider) {
    return new BadgeCounterRepositoryImpl_Factory(databaseProvider, badgeCounterDaoProvider);
  }

  public static BadgeCounterRepositoryImpl newBadgeCounterRepositoryImpl(
      BadgeCounterDatabase database, BadgeCounterDao badgeCounterDao) {
    return new BadgeCounterRepositoryImpl(database, badgeCounterDao);
  }
}
