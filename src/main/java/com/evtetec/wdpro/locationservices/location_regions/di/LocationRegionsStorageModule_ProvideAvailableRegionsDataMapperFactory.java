/*
 * Supplies an AvailableRegionsDataMapper by calling the storage module's
 * provideAvailableRegionsDataMapper, which takes no arguments. get() goes through provideInstance
 * to the proxy method, which throws NullPointerException if the module returns null.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsDataMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsStorageModule_ProvideAvailableRegionsDataMapperFactory implements Factory<AvailableRegionsDataMapper> {
    /**
     * This is the sole state. It is read on every get(), which calls the module each time rather
     * than caching a mapper.
     */
    private final LocationRegionsStorageModule module;

    public LocationRegionsStorageModule_ProvideAvailableRegionsDataMapperFactory(LocationRegionsStorageModule locationRegionsStorageModule) {
        this.module = locationRegionsStorageModule;
    }

    public static LocationRegionsStorageModule_ProvideAvailableRegionsDataMapperFactory create(LocationRegionsStorageModule locationRegionsStorageModule) {
        // Static equivalent of the constructor; the module is stored, not invoked.
        return new LocationRegionsStorageModule_ProvideAvailableRegionsDataMapperFactory(locationRegionsStorageModule);
    }

    public static AvailableRegionsDataMapper provideInstance(LocationRegionsStorageModule locationRegionsStorageModule) {
        return proxyProvideAvailableRegionsDataMapper(locationRegionsStorageModule);
    }

    public static AvailableRegionsDataMapper proxyProvideAvailableRegionsDataMapper(LocationRegionsStorageModule locationRegionsStorageModule) {
        // requireNonNull throws with this message, which keeps a null mapper from reaching
        // callers.
        return Objects.requireNonNull(locationRegionsStorageModule.provideAvailableRegionsDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AvailableRegionsDataMapper get() {
        return provideInstance(this.module);
    }
}
