/*
 * Supplies GPSPointsCacheManagerImpl to Dagger from a DateTimeHelper, a DataAccess over
 * GuestLocationsData and GPSPointsQuery, and a GPSPointsDataMapper. The three providers are stored
 * at construction, and only provideInstance reads them; get() calls provideInstance. Each get()
 * builds a fresh manager from the providers' current values. create() and the public constructor
 * are two equal ways to wrap the providers. newGPSPointsCacheManagerImpl builds a manager straight
 * from dependencies that are already resolved.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GPSPointsCacheManagerImpl_Factory implements Factory<GPSPointsCacheManagerImpl> {
  private final Provider<DateTimeHelper> dateTimeHelperProvider;

  /**
   * The type arguments must match the manager's constructor exactly, so a DataAccess over any
   * other pair of types will not compile here.
   */
  private final Provider<DataAccess<GuestLocationsData, GPSPointsQuery>> dataAccessProvider;

  private final Provider<GPSPointsDataMapper> mapperProvider;

  public GPSPointsCacheManagerImpl_Factory(Provider<DateTimeHelper> dateTimeHelperProvider,
      Provider<DataAccess<GuestLocationsData, GPSPointsQuery>> dataAccessProvider,
      Provider<GPSPointsDataMapper> mapperProvider) {
    this.dateTimeHelperProvider = dateTimeHelperProvider;
    this.dataAccessProvider = dataAccessProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GPSPointsCacheManagerImpl get() {
    return provideInstance(dateTimeHelperProvider, dataAccessProvider, mapperProvider);
  }

  public static GPSPointsCacheManagerImpl_Factory create(
      Provider<DateTimeHelper> dateTimeHelperProvider,
      Provider<DataAccess<GuestLocationsData, GPSPointsQuery>> dataAccessProvider,
      Provider<GPSPointsDataMapper> mapperProvider) {
    return new GPSPointsCacheManagerImpl_Factory(dateTimeHelperProvider, dataAccessProvider, mapperProvider);
  }

  public static GPSPointsCacheManagerImpl newGPSPointsCacheManagerImpl(
      DateTimeHelper dateTimeHelper,
      DataAccess<GuestLocationsData, GPSPointsQuery> dataAccess, GPSPointsDataMapper mapper) {
    return new GPSPointsCacheManagerImpl(dateTimeHelper, dataAccess, mapper);
  }

  public static GPSPointsCacheManagerImpl provideInstance(
      Provider<DateTimeHelper> dateTimeHelperProvider,
      Provider<DataAccess<GuestLocationsData, GPSPointsQuery>> dataAccessProvider,
      Provider<GPSPointsDataMapper> mapperProvider) {
    // Values are read in constructor order: dateTimeHelper, then dataAccess, then mapper. None of
    // them is kept in this factory after the call.
    return new GPSPointsCacheManagerImpl(dateTimeHelperProvider.get(), dataAccessProvider.get(), mapperProvider.get());
  }
}
