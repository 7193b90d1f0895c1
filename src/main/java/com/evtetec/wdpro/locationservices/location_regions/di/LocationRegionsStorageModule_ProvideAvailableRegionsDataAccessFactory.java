/*
 * get() passes the module with the DAO and mapper providers to provideInstance, which resolves
 * both and calls the proxy method. The proxy asks the module for the data access and refuses a
 * null result. No field holds a built DataAccess, so any sharing of the result depends on the
 * module and the providers.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import kotlin.Unit;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsRoomMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies a DataAccess for AvailableRegionsData, with Unit as its second type argument. The module
 * builds it from the Room DAO and the Room mapper on every get().
 */
public final class LocationRegionsStorageModule_ProvideAvailableRegionsDataAccessFactory implements Factory<DataAccess<AvailableRegionsData, Unit>> {
    /**
     * Resolved before the mapper provider on each call, because it comes first in the argument
     * list of provideInstance.
     */
    private final Provider<RegionsDao> daoProvider;
    private final Provider<RegionsRoomMapper> mapperProvider;
    private final LocationRegionsStorageModule module;

    /**
     * Only stores references; neither provider is queried and the module is not called until
     * get().
     */
    public LocationRegionsStorageModule_ProvideAvailableRegionsDataAccessFactory(LocationRegionsStorageModule locationRegionsStorageModule, Provider<RegionsDao> provider, Provider<RegionsRoomMapper> provider2) {
        this.module = locationRegionsStorageModule;
        this.daoProvider = provider;
        this.mapperProvider = provider2;
    }

    public static LocationRegionsStorageModule_ProvideAvailableRegionsDataAccessFactory create(LocationRegionsStorageModule locationRegionsStorageModule, Provider<RegionsDao> provider, Provider<RegionsRoomMapper> provider2) {
        return new LocationRegionsStorageModule_ProvideAvailableRegionsDataAccessFactory(locationRegionsStorageModule, provider, provider2);
    }

    public static DataAccess<AvailableRegionsData, Unit> provideInstance(LocationRegionsStorageModule locationRegionsStorageModule, Provider<RegionsDao> provider, Provider<RegionsRoomMapper> provider2) {
        return proxyProvideAvailableRegionsDataAccess(locationRegionsStorageModule, provider.get(), provider2.get());
    }

    public static DataAccess<AvailableRegionsData, Unit> proxyProvideAvailableRegionsDataAccess(LocationRegionsStorageModule locationRegionsStorageModule, RegionsDao regionsDao, RegionsRoomMapper regionsRoomMapper) {
        // A null from provideAvailableRegionsDataAccess makes Objects.requireNonNull throw
        // NullPointerException with this message, so get() never returns null.
        return Objects.requireNonNull(locationRegionsStorageModule.provideAvailableRegionsDataAccess(regionsDao, regionsRoomMapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataAccess<AvailableRegionsData, Unit> get() {
        // Hands over the providers themselves, so the DAO and the mapper are looked up anew each
        // time get() runs.
        return provideInstance(this.module, this.daoProvider, this.mapperProvider);
    }
}
