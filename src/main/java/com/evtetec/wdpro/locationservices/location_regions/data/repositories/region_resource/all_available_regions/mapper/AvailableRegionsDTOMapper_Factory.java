/*
 * Provides AvailableRegionsDTOMapper objects, which take no constructor arguments; create() always
 * returns the one static factory, and get() delegates to provideInstance to build a new mapper.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper;

import dagger.internal.Factory;

public final class AvailableRegionsDTOMapper_Factory implements Factory<AvailableRegionsDTOMapper> {
  private static final AvailableRegionsDTOMapper_Factory INSTANCE = new AvailableRegionsDTOMapper_Factory();

  public static AvailableRegionsDTOMapper_Factory create() {
    return INSTANCE;
  }

  /**
   * Does the same construction as provideInstance, for callers that use it directly.
   */
  public static AvailableRegionsDTOMapper newAvailableRegionsDTOMapper() {
    return new AvailableRegionsDTOMapper();
  }

  public static AvailableRegionsDTOMapper provideInstance() {
    return new AvailableRegionsDTOMapper();
  }

  @Override
  public AvailableRegionsDTOMapper get() {
    return provideInstance();
  }
}
