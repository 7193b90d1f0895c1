/*
 * Dagger factory for BadgeCounterViewModel. get delegates to provideInstance, which asks the
 * repository provider for a value and builds a new view model on each call. create wraps a
 * provider, and newBadgeCounterViewModel takes an already built repository.
 */
package com.evtetec.wdpro.support.badging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeCounterViewModel_Factory implements Factory<BadgeCounterViewModel> {
  private final Provider<BadgeCounterRepository> badgeCounterRepositoryProvider;

  public BadgeCounterViewModel_Factory(Provider<BadgeCounterRepository> badgeCounterRepositoryProvider) {
    this.badgeCounterRepositoryProvider = badgeCounterRepositoryProvider;
  }

  @Override
  public BadgeCounterViewModel get() {
    return provideInstance(badgeCounterRepositoryProvider);
  }

  public static BadgeCounterViewModel provideInstance(Provider<BadgeCounterRepository> badgeCounterRepositoryProvider) {
    // The provider is queried on every call, so what each view model receives depends on that
    // provider's scoping.
    return new BadgeCounterViewModel(badgeCounterRepositoryProvider.get());
  }

  public static BadgeCounterViewModel_Factory create(Provider<BadgeCounterRepository> badgeCounterRepositoryProvider) {
    return new BadgeCounterViewModel_Factory(badgeCounterRepositoryProvider);
  }

  public static BadgeCounterViewModel newBadgeCounterViewModel(BadgeCounterRepository badgeCounterRepository) {
    return new BadgeCounterViewModel(badgeCounterRepository);
  }
}
