/*
 * Supplies RemoteConfigDTOMapper instances through the Factory interface by delegating to
 * LocationRegionsRepositoryModule.provideRemoteConfigDTOMapper. A call runs get(), then
 * provideInstance, then the proxy method, which invokes the module and rejects a null result.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsRepositoryModule_ProvideRemoteConfigDTOMapperFactory implements Factory<RemoteConfigDTOMapper> {
    /**
     * The module's provider method runs on every get(), because this class keeps no cached result.
     */
    private final LocationRegionsRepositoryModule module;

    public LocationRegionsRepositoryModule_ProvideRemoteConfigDTOMapperFactory(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        this.module = locationRegionsRepositoryModule;
    }

    /**
     * Static counterpart to the constructor; it stores the module without calling it.
     */
    public static LocationRegionsRepositoryModule_ProvideRemoteConfigDTOMapperFactory create(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        return new LocationRegionsRepositoryModule_ProvideRemoteConfigDTOMapperFactory(locationRegionsRepositoryModule);
    }

    public static RemoteConfigDTOMapper provideInstance(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        return proxyProvideRemoteConfigDTOMapper(locationRegionsRepositoryModule);
    }

    public static RemoteConfigDTOMapper proxyProvideRemoteConfigDTOMapper(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        // Objects.requireNonNull throws NullPointerException with this message if the module
        // returns null, so callers never receive null.
        return Objects.requireNonNull(locationRegionsRepositoryModule.provideRemoteConfigDTOMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigDTOMapper get() {
        return provideInstance(this.module);
    }
}
