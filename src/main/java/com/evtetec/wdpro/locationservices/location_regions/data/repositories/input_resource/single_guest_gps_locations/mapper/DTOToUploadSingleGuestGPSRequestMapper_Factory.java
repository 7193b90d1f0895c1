/*
 * Produces DTOToUploadSingleGuestGPSRequestMapper objects, which need no constructor arguments.
 * Because of the static INSTANCE, create() returns the same factory every time; get() delegates to
 * provideInstance, which, like newDTOToUploadSingleGuestGPSRequestMapper, constructs a new mapper
 * per call.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper;

import dagger.internal.Factory;

public final class DTOToUploadSingleGuestGPSRequestMapper_Factory implements Factory<DTOToUploadSingleGuestGPSRequestMapper> {
  /**
   * The factory holds no state, so this one object serves every caller of create().
   */
  private static final DTOToUploadSingleGuestGPSRequestMapper_Factory INSTANCE = new DTOToUploadSingleGuestGPSRequestMapper_Factory();

  public static DTOToUploadSingleGuestGPSRequestMapper_Factory create() {
    return INSTANCE;
  }

  public static DTOToUploadSingleGuestGPSRequestMapper newDTOToUploadSingleGuestGPSRequestMapper()
  {
    return new DTOToUploadSingleGuestGPSRequestMapper();
  }

  public static DTOToUploadSingleGuestGPSRequestMapper provideInstance() {
    return new DTOToUploadSingleGuestGPSRequestMapper();
  }

  @Override
  public DTOToUploadSingleGuestGPSRequestMapper get() {
    return provideInstance();
  }
}
