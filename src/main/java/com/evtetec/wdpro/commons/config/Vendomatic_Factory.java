/*
 * Builds Vendomatic instances for dependency injection from a Context provider and a
 * ParkAppConfiguration provider. Each get() call resolves both providers and constructs a new
 * Vendomatic, whose constructor reloads the saved remote config from shared preferences.
 */
package com.evtetec.wdpro.commons.config;

import android.content.Context;

import com.evtetec.wdpro.commons.ParkAppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Vendomatic_Factory implements Factory<Vendomatic> {
  public final Provider<Context> contextProvider;

  public final Provider<ParkAppConfiguration> parkAppConfigurationProvider;

  public Vendomatic_Factory(Provider<Context> contextProvider,
      Provider<ParkAppConfiguration> parkAppConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.parkAppConfigurationProvider = parkAppConfigurationProvider;
  }

  @Override
  public Vendomatic get() {
    // Delegates to the static helper so injected and static construction follow one path.
    return provideInstance(contextProvider, parkAppConfigurationProvider);
  }

  public static Vendomatic provideInstance(Provider<Context> contextProvider,
      Provider<ParkAppConfiguration> parkAppConfigurationProvider) {
    // Providers are resolved here, on each call, not when the factory is created.
    return new Vendomatic(contextProvider.get(), parkAppConfigurationProvider.get());
  }

  public static Vendomatic_Factory create(Provider<Context> contextProvider,
      Provider<ParkAppConfiguration> parkAppConfigurationProvider) {
    return new Vendomatic_Factory(contextProvider, parkAppConfigurationProvider);
  }

  /**
   * Skips providers, for callers that already hold both dependencies.
   */
  public static Vendomatic newVendomatic(Context context, ParkAppConfiguration parkAppConfiguration) {
    return new Vendomatic(context, parkAppConfiguration);
  }
}
