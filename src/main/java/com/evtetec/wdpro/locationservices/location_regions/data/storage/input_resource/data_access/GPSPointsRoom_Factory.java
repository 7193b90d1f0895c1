/*
 * Creates GPSPointsRoom for Dagger from a GuestLocationsDao provider and a GPSPointsRoomMapper
 * provider. get() forwards to provideInstance, which reads both providers and builds a new
 * GPSPointsRoom on each call. newGPSPointsRoom does the same from plain values.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GPSPointsRoom_Factory implements Factory<GPSPointsRoom> {
  private final Provider<GuestLocationsDao> daoProvider;

  private final Provider<GPSPointsRoomMapper> mapperProvider;

  public GPSPointsRoom_Factory(Provider<GuestLocationsDao> daoProvider,
      Provider<GPSPointsRoomMapper> mapperProvider) {
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GPSPointsRoom get() {
    return provideInstance(daoProvider, mapperProvider);
  }

  public static GPSPointsRoom_Factory create(Provider<GuestLocationsDao> daoProvider,
      Provider<GPSPointsRoomMapper> mapperProvider) {
    return new GPSPointsRoom_Factory(daoProvider, mapperProvider);
  }

  public static GPSPointsRoom newGPSPointsRoom(GuestLocationsDao dao, GPSPointsRoomMapper mapper) {
    return new GPSPointsRoom(dao, mapper);
  }

  public static GPSPointsRoom provideInstance(Provider<GuestLocationsDao> daoProvider,
      Provider<GPSPointsRoomMapper> mapperProvider) {
    // The DAO is resolved before the mapper, which matches the order of the GPSPointsRoom
    // constructor parameters. Neither value is stored, so each call may receive whatever new
    // objects the providers return.
    return new GPSPointsRoom(daoProvider.get(), mapperProvider.get());
  }
}
