/*
 * Supplies the GuestLocationsDao by asking the module to take it from a LocationRegionsDatabase.
 * get() hands the stored database provider to provideInstance, which resolves the database and
 * passes it to proxyProvideGuestLocationDao, where the module is called and a null result is
 * rejected.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsStorageModule_ProvideGuestLocationDaoFactory
    implements Factory<GuestLocationsDao> {
  private final LocationRegionsStorageModule module;

  /**
   * The database source; it is resolved on every get(), so whether one database instance is shared
   * across DAOs depends on how this provider is bound.
   */
  private final Provider<LocationRegionsDatabase> databaseProvider;

  public LocationRegionsStorageModule_ProvideGuestLocationDaoFactory(
      LocationRegionsStorageModule module,
      Provider<LocationRegionsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GuestLocationsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static LocationRegionsStorageModule_ProvideGuestLocationDaoFactory create(
      LocationRegionsStorageModule module,
      Provider<LocationRegionsDatabase> databaseProvider) {
    return new LocationRegionsStorageModule_ProvideGuestLocationDaoFactory(module, databaseProvider);
  }

  public static GuestLocationsDao provideInstance(LocationRegionsStorageModule module,
      Provider<LocationRegionsDatabase> databaseProvider) {
    return proxyProvideGuestLocationDao(module, databaseProvider.get());
  }

  public static GuestLocationsDao proxyProvideGuestLocationDao(
      LocationRegionsStorageModule instance, LocationRegionsDatabase locationRegionsDatabase) {
    // A null DAO from the module raises a NullPointerException with this message at injection
    // time, rather than later in the code that uses the DAO.
    return Objects.requireNonNull(instance.provideGuestLocationDao(locationRegionsDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
