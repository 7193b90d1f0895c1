/*
 * Supplies a SourceMapper by calling LocationRegionsRepositoryModule.providesSourceMapper, which
 * takes no dependencies. get() goes through provideInstance to the proxy method, which rejects a
 * null result with a NullPointerException.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.SourceMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsRepositoryModule_ProvidesSourceMapperFactory implements Factory<SourceMapper> {
    /**
     * This is the only state. Each get() reads it and calls the module again, so any sharing of
     * SourceMapper instances is up to the module.
     */
    private final LocationRegionsRepositoryModule module;

    public LocationRegionsRepositoryModule_ProvidesSourceMapperFactory(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        this.module = locationRegionsRepositoryModule;
    }

    public static LocationRegionsRepositoryModule_ProvidesSourceMapperFactory create(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        return new LocationRegionsRepositoryModule_ProvidesSourceMapperFactory(locationRegionsRepositoryModule);
    }

    public static SourceMapper provideInstance(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        // Takes no providers because the module method has no parameters.
        return proxyProvidesSourceMapper(locationRegionsRepositoryModule);
    }

    public static SourceMapper proxyProvidesSourceMapper(LocationRegionsRepositoryModule locationRegionsRepositoryModule) {
        // If the module returns null, a NullPointerException with this message is thrown here.
        return Objects.requireNonNull(locationRegionsRepositoryModule.providesSourceMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SourceMapper get() {
        return provideInstance(this.module);
    }
}
