/*
 * Builds a DisneyLocationEventHandler by taking a DisneyLocationEventDebugHandler from its
 * provider and passing it through LocationRegionsModule.provideEventHandler. get runs
 * provideInstance, which resolves the debug handler and hands it to proxyProvideEventHandler for
 * the module call and null check. Nothing is held between calls, so each get repeats both steps.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventDebugHandler;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventHandler;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsModule_ProvideEventHandlerFactory implements Factory<DisneyLocationEventHandler> {
  private final LocationRegionsModule module;

  /**
   * Source of the debug handler argument; its get is called once per factory get.
   */
  private final Provider<DisneyLocationEventDebugHandler> eventDebugHandlerProvider;

  public LocationRegionsModule_ProvideEventHandlerFactory(LocationRegionsModule module,
      Provider<DisneyLocationEventDebugHandler> eventDebugHandlerProvider) {
    this.module = module;
    this.eventDebugHandlerProvider = eventDebugHandlerProvider;
  }

  @Override
  public DisneyLocationEventHandler get() {
    return provideInstance(module, eventDebugHandlerProvider);
  }

  /**
   * Static equivalent of the constructor; it does not validate either argument.
   */
  public static LocationRegionsModule_ProvideEventHandlerFactory create(LocationRegionsModule module,
      Provider<DisneyLocationEventDebugHandler> eventDebugHandlerProvider) {
    return new LocationRegionsModule_ProvideEventHandlerFactory(module, eventDebugHandlerProvider);
  }

  public static DisneyLocationEventHandler provideInstance(LocationRegionsModule module,
      Provider<DisneyLocationEventDebugHandler> eventDebugHandlerProvider) {
    return proxyProvideEventHandler(module, eventDebugHandlerProvider.get());
  }

  public static DisneyLocationEventHandler proxyProvideEventHandler(LocationRegionsModule instance,
      DisneyLocationEventDebugHandler eventDebugHandler) {
    // The module output must be non-null; a null result raises NullPointerException carrying the
    // message shown.
    return Objects.requireNonNull(instance.provideEventHandler(eventDebugHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
