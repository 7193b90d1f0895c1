/*
 * Builds the DisneyLocationEventLogger from the whole set of DisneyLocationEventHandler bindings,
 * which is read from a provider and passed to LocationRegionsModule.provideLocationEventLogger.
 * get delegates to provideInstance, which takes the set and forwards it to
 * proxyProvideLocationEventLogger for the module call and null check. The set is fetched on every
 * get, and this class neither copies nor inspects it.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventHandler;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.internal.Factory;

import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideLocationEventLoggerFactory implements Factory<DisneyLocationEventLogger> {
  private final LocationRegionsModule module;

  /**
   * Provides a Set, so every handler is delivered together; an empty set is passed through without
   * checks.
   */
  private final Provider<Set<DisneyLocationEventHandler>> eventHandlersProvider;

  public LocationRegionsModule_ProvideLocationEventLoggerFactory(LocationRegionsModule module,
      Provider<Set<DisneyLocationEventHandler>> eventHandlersProvider) {
    this.module = module;
    this.eventHandlersProvider = eventHandlersProvider;
  }

  @Override
  public DisneyLocationEventLogger get() {
    return provideInstance(module, eventHandlersProvider);
  }

  public static LocationRegionsModule_ProvideLocationEventLoggerFactory create(
      LocationRegionsModule module,
      Provider<Set<DisneyLocationEventHandler>> eventHandlersProvider) {
    return new LocationRegionsModule_ProvideLocationEventLoggerFactory(module, eventHandlersProvider);
  }

  public static DisneyLocationEventLogger provideInstance(LocationRegionsModule module,
      Provider<Set<DisneyLocationEventHandler>> eventHandlersProvider) {
    return proxyProvideLocationEventLogger(module, eventHandlersProvider.get());
  }

  public static DisneyLocationEventLogger proxyProvideLocationEventLogger(
      LocationRegionsModule instance, Set<DisneyLocationEventHandler> eventHandlers) {
    // A null from the module raises NullPointerException with the given message.
    return Objects.requireNonNull(instance.provideLocationEventLogger(eventHandlers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
