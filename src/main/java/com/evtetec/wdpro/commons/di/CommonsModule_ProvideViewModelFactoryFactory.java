/*
 * Produces the ViewModelProvider.Factory for injection from a provider of the named map that links
 * ViewModel classes to ViewModel providers. get() resolves the map on every call and passes it to
 * CommonsModule.provideViewModelFactory, which wraps it in a ViewModelFactory. A null result is
 * rejected.
 */
package com.evtetec.wdpro.commons.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class CommonsModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Yields the whole map, not single ViewModels; the map's values are providers, so no ViewModel
   * is built just by resolving it.
   */
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

  public CommonsModule_ProvideViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(providersProvider);
  }

  public static CommonsModule_ProvideViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    return new CommonsModule_ProvideViewModelFactoryFactory(providersProvider);
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    ViewModelProvider.Factory viewModelFactory = CommonsModule.provideViewModelFactory(providers);
    // Throws a NullPointerException with this message instead of returning a null factory.
    Preconditions.checkNotNull(viewModelFactory,
        "Cannot return null from a non-@Nullable @Provides method");
    return viewModelFactory;
  }

  public static ViewModelProvider.Factory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    // The map is fetched from the provider at call time, so each new factory sees the map's
    // current bindings.
    return proxyProvideViewModelFactory(providersProvider.get());
  }
}
