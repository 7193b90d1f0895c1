/*
 * Supplies the RegionsDao by having the module take it from a LocationRegionsDatabase. It follows
 * the same path as the guest locations DAO factory: get(), then provideInstance resolving the
 * database, then proxyProvideRegionsDao calling the module and rejecting null.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsStorageModule_ProvideRegionsDaoFactory implements Factory<RegionsDao> {
    private final LocationRegionsStorageModule module;

    /**
     * The same database type the guest locations DAO factory uses; whether both DAOs end up on one
     * database instance depends on the binding behind this provider.
     */
    private final Provider<LocationRegionsDatabase> databaseProvider;

    public LocationRegionsStorageModule_ProvideRegionsDaoFactory(
            LocationRegionsStorageModule module,
            Provider<LocationRegionsDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public RegionsDao get() {
        return provideInstance(module, databaseProvider);
    }

    public static LocationRegionsStorageModule_ProvideRegionsDaoFactory create(
            LocationRegionsStorageModule module,
            Provider<LocationRegionsDatabase> databaseProvider) {
        return new LocationRegionsStorageModule_ProvideRegionsDaoFactory(module, databaseProvider);
    }

    public static RegionsDao provideInstance(LocationRegionsStorageModule module,
                                             Provider<LocationRegionsDatabase> databaseProvider) {
        // The database is resolved before the module is called, so an exception from the provider
        // surfaces here and the module is never reached.
        return proxyProvideRegionsDao(module, databaseProvider.get());
    }

    public static RegionsDao proxyProvideRegionsDao(
            LocationRegionsStorageModule instance, LocationRegionsDatabase locationRegionsDatabase) {
        // A null from provideRegionsDao throws a NullPointerException carrying this message.
        return Objects.requireNonNull(instance.provideRegionsDao(locationRegionsDatabase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
