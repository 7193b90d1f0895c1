/*
 * Supplies LocationGPSPointDTOMapper objects with no dependencies: create() returns the single
 * static factory, and get(), through provideInstance, builds a new mapper on each call.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper;

import dagger.internal.Factory;

public final class LocationGPSPointDTOMapper_Factory implements Factory<LocationGPSPointDTOMapper> {
  private static final LocationGPSPointDTOMapper_Factory INSTANCE = new LocationGPSPointDTOMapper_Factory();

  public static LocationGPSPointDTOMapper_Factory create() {
    return INSTANCE;
  }

  public static LocationGPSPointDTOMapper newLocationGPSPointDTOMapper() {
    return new LocationGPSPointDTOMapper();
  }

  public static LocationGPSPointDTOMapper provideInstance() {
    return new LocationGPSPointDTOMapper();
  }

  /**
   * Two get() calls give two distinct mappers, since nothing here caches the result.
   */
  @Override
  public LocationGPSPointDTOMapper get() {
    return provideInstance();
  }
}
