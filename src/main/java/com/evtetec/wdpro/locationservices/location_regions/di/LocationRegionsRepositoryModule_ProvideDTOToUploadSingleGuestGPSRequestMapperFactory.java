/*
 * Supplies a DTOToUploadSingleGuestGPSRequestMapper from
 * LocationRegionsRepositoryModule.provideDTOToUploadSingleGuestGPSRequestMapper, which needs no
 * inputs. get, provideInstance and proxyProvideDTOToUploadSingleGuestGPSRequestMapper run in that
 * order, and the last one checks for null. No instance is kept, so each get asks the module again.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.DTOToUploadSingleGuestGPSRequestMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsRepositoryModule_ProvideDTOToUploadSingleGuestGPSRequestMapperFactory implements Factory<DTOToUploadSingleGuestGPSRequestMapper> {
  private final LocationRegionsRepositoryModule module;

  /**
   * Stores only the module, so a null module surfaces as NullPointerException on the first get.
   */
  public LocationRegionsRepositoryModule_ProvideDTOToUploadSingleGuestGPSRequestMapperFactory(
      LocationRegionsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DTOToUploadSingleGuestGPSRequestMapper get() {
    return provideInstance(module);
  }

  public static LocationRegionsRepositoryModule_ProvideDTOToUploadSingleGuestGPSRequestMapperFactory create(
      LocationRegionsRepositoryModule module) {
    return new LocationRegionsRepositoryModule_ProvideDTOToUploadSingleGuestGPSRequestMapperFactory(module);
  }

  public static DTOToUploadSingleGuestGPSRequestMapper provideInstance(
      LocationRegionsRepositoryModule module) {
    return proxyProvideDTOToUploadSingleGuestGPSRequestMapper(module);
  }

  public static DTOToUploadSingleGuestGPSRequestMapper proxyProvideDTOToUploadSingleGuestGPSRequestMapper(
      LocationRegionsRepositoryModule instance) {
    // A null result is rejected with NullPointerException and the message shown, so callers never
    // receive null.
    return Objects.requireNonNull(instance.provideDTOToUploadSingleGuestGPSRequestMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
