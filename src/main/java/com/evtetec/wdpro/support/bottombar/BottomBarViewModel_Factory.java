/*
 * Builds BottomBarViewModel instances from three providers: the tab bar items, the analytics
 * helper and the badge counter view model. get() hands off to provideInstance, which asks each
 * provider for a value and passes the values to the constructor. create() only wraps providers.
 */
package com.evtetec.wdpro.support.bottombar;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.support.badging.BadgeCounterViewModel;

import com.google.common.collect.ImmutableList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomBarViewModel_Factory implements Factory<BottomBarViewModel> {
  public final Provider<ImmutableList<BottomTabBarItem>> itmsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<BadgeCounterViewModel> badgeCounterViewModelProvider;

  public BottomBarViewModel_Factory(Provider<ImmutableList<BottomTabBarItem>> itmsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BadgeCounterViewModel> badgeCounterViewModelProvider) {
    this.itmsProvider = itmsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.badgeCounterViewModelProvider = badgeCounterViewModelProvider;
  }

  @Override
  public BottomBarViewModel get() {
    // Every call builds a new view model, and nothing is cached in this factory.
    return provideInstance(itmsProvider, analyticsHelperProvider, badgeCounterViewModelProvider);
  }

  public static BottomBarViewModel_Factory create(Provider<ImmutableList<BottomTabBarItem>> itmsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BadgeCounterViewModel> badgeCounterViewModelProvider) {
    return new BottomBarViewModel_Factory(itmsProvider, analyticsHelperProvider, badgeCounterViewModelProvider);
  }

  public static BottomBarViewModel newBottomBarViewModel(ImmutableList<BottomTabBarItem> itms,
      AnalyticsHelper analyticsHelper, BadgeCounterViewModel badgeCounterViewModel) {
    // Use this when the three dependencies are already resolved, so no provider is involved.
    return new BottomBarViewModel(itms, analyticsHelper, badgeCounterViewModel);
  }

  public static BottomBarViewModel provideInstance(Provider<ImmutableList<BottomTabBarItem>> itmsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BadgeCounterViewModel> badgeCounterViewModelProvider) {
    // Each provider's get() is called once per instance, in constructor argument order.
    return new BottomBarViewModel(itmsProvider.get(), analyticsHelperProvider.get(), badgeCounterViewModelProvider.get());
  }
}
