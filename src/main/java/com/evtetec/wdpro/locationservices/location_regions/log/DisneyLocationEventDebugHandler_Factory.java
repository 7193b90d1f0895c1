/*
 * Supplies DisneyLocationEventDebugHandler objects for Dagger; the handler takes no dependencies,
 * so the factory holds no state.
 */
package com.evtetec.wdpro.locationservices.location_regions.log;

import dagger.internal.Factory;

public final class DisneyLocationEventDebugHandler_Factory implements Factory<DisneyLocationEventDebugHandler> {
  /**
   * One shared factory is enough because it has no fields; create always returns it, yet get still
   * builds a new handler on every call.
   */
  private static final DisneyLocationEventDebugHandler_Factory INSTANCE = new DisneyLocationEventDebugHandler_Factory();

  @Override
  public DisneyLocationEventDebugHandler get() {
    return provideInstance();
  }

  public static DisneyLocationEventDebugHandler_Factory create() {
    return INSTANCE;
  }

  public static DisneyLocationEventDebugHandler newDisneyLocationEventDebugHandler() {
    return new DisneyLocationEventDebugHandler();
  }

  public static DisneyLocationEventDebugHandler provideInstance() {
    return new DisneyLocationEventDebugHandler();
  }
}
