/*
 * Adapts SupportModule.provideBottomBarViewModel to the Provider interface. It builds a ViewModel
 * from the tab item list, the analytics helper and the badge counter view model, taking each from
 * its own provider. Each get() resolves all three again and asks the module for a new
 * BottomBarViewModel, so two calls return two distinct view models. proxyProvideBottomBarViewModel
 * performs the same construction with arguments the caller already has.
 */
package com.evtetec.wdpro.support;

import androidx.lifecycle.ViewModel;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.support.badging.BadgeCounterViewModel;
import com.evtetec.wdpro.support.bottombar.BottomTabBarItem;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SupportModule_ProvideBottomBarViewModelFactory implements Factory<ViewModel> {
  public final SupportModule module;

  /**
   * Supplies the raw tab items, which the module copies into an ImmutableList before the view
   * model receives them.
   */
  public final Provider<List<BottomTabBarItem>> itemsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<BadgeCounterViewModel> badgeCounterViewModelProvider;

  public SupportModule_ProvideBottomBarViewModelFactory(
      SupportModule module,
      Provider<List<BottomTabBarItem>> itemsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BadgeCounterViewModel> badgeCounterViewModelProvider) {
    this.module = module;
    this.itemsProvider = itemsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.badgeCounterViewModelProvider = badgeCounterViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideInstance(module, itemsProvider, analyticsHelperProvider, badgeCounterViewModelProvider);
  }

  public static SupportModule_ProvideBottomBarViewModelFactory create(
      SupportModule module,
      Provider<List<BottomTabBarItem>> itemsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BadgeCounterViewModel> badgeCounterViewModelProvider) {
    return new SupportModule_ProvideBottomBarViewModelFactory(
        module, itemsProvider, analyticsHelperProvider, badgeCounterViewModelProvider);
  }

  public static ViewModel provideInstance(
      SupportModule module,
      Provider<List<BottomTabBarItem>> itemsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BadgeCounterViewModel> badgeCounterViewModelProvider) {
    // Arguments resolve left to right: items, then the analytics helper, then the badge counter
    // view model. A null item in the list makes the module's ImmutableList copy throw before the
    // view model exists.
    ViewModel viewModel = module.provideBottomBarViewModel(
        itemsProvider.get(), analyticsHelperProvider.get(), badgeCounterViewModelProvider.get());
    // Null is rejected, so the caller never stores a null view model.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  /** Proxies {@link SupportModule#provideBottomBarViewModel(List, AnalyticsHelper, BadgeCounterViewModel)}. */
  public static ViewModel proxyProvideBottomBarViewModel(
      SupportModule instance,
      List<BottomTabBarItem> items,
      AnalyticsHelper analyticsHelper,
      BadgeCounterViewModel badgeCounterViewModel) {
    ViewModel viewModel = instance.provideBottomBarViewModel(
        items, analyticsHelper, badgeCounterViewModel);
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }
}
