/*
 * Supplies the DataAccess over GuestLocationsData and GPSPointsQuery to the Dagger graph. It does
 * this by passing a GuestLocationsDao and a GPSPointsRoomMapper to the module's
 * provideGPSPointsDataAccess. get() goes through provideInstance, which resolves both providers,
 * and then through proxyProvideGPSPointsDataAccess, the one place that calls the module and checks
 * its result for null.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsQuery;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsStorageModule_ProvideGPSPointsDataAccessFactory
    implements Factory<DataAccess<GuestLocationsData, GPSPointsQuery>> {
  /**
   * The module whose provide method builds the result; the field keeps the reference it was given,
   * so any state inside the module is shared with other factories handed the same module.
   */
  private final LocationRegionsStorageModule module;

  private final Provider<GuestLocationsDao> daoProvider;

  private final Provider<GPSPointsRoomMapper> mapperProvider;

  public LocationRegionsStorageModule_ProvideGPSPointsDataAccessFactory(
      LocationRegionsStorageModule module,
      Provider<GuestLocationsDao> daoProvider,
      Provider<GPSPointsRoomMapper> mapperProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DataAccess<GuestLocationsData, GPSPointsQuery> get() {
    // Nothing is cached here: each get() runs the whole chain again, so both providers are asked
    // afresh on every call.
    return provideInstance(module, daoProvider, mapperProvider);
  }

  public static LocationRegionsStorageModule_ProvideGPSPointsDataAccessFactory create(
      LocationRegionsStorageModule module,
      Provider<GuestLocationsDao> daoProvider,
      Provider<GPSPointsRoomMapper> mapperProvider) {
    return new LocationRegionsStorageModule_ProvideGPSPointsDataAccessFactory(module, daoProvider, mapperProvider);
  }

  public static DataAccess<GuestLocationsData, GPSPointsQuery> provideInstance(
      LocationRegionsStorageModule module,
      Provider<GuestLocationsDao> daoProvider,
      Provider<GPSPointsRoomMapper> mapperProvider) {
    // The DAO is resolved before the mapper because Java evaluates arguments left to right; a
    // provider that throws stops the call before the module is reached.
    return proxyProvideGPSPointsDataAccess(module, daoProvider.get(), mapperProvider.get());
  }

  public static DataAccess<GuestLocationsData, GPSPointsQuery> proxyProvideGPSPointsDataAccess(
      LocationRegionsStorageModule instance, GuestLocationsDao guestLocationsDao,
      GPSPointsRoomMapper gpsPointsRoomMapper) {
    // A null from the module fails fast with a NullPointerException carrying this message, instead
    // of letting null flow into whatever injects the DataAccess.
    return Objects.requireNonNull(
        instance.provideGPSPointsDataAccess(guestLocationsDao, gpsPointsRoomMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
