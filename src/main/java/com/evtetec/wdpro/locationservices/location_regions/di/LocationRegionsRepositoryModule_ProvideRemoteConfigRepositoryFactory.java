/*
 * Builds a RemoteConfigRepository from five collaborators: an API client, a DTO mapper,
 * shared-preferences access, a data mapper and a source mapper. get() passes the stored module and
 * providers to provideInstance, which pulls one value from each provider and hands them to the
 * proxy method. That method calls the module's provideRemoteConfigRepository and rejects a null
 * result. No instance is cached here, so every get() asks the module again, and the providers
 * decide whether their values are shared.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepository;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.SourceMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs;
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsRepositoryModule_ProvideRemoteConfigRepositoryFactory implements Factory<RemoteConfigRepository> {
    private final Provider<LocationRegionsApiClient> apiClientProvider;
    /**
     * Holds the RemoteConfigDataMapper provider, which is the fourth constructor argument. The DTO
     * mapper lives in remoteConfigDTOMapperProvider instead.
     */
    private final Provider<RemoteConfigDataMapper> mapperProvider;
    private final LocationRegionsRepositoryModule module;
    private final Provider<RemoteConfigDTOMapper> remoteConfigDTOMapperProvider;
    private final Provider<RemoteConfigSharedPrefs> sharedPrefsProvider;
    private final Provider<SourceMapper> sourceMapperProvider;

    /**
     * Arguments follow a fixed order that create, provideInstance and the proxy method all share:
     * module, API client, DTO mapper, shared prefs, data mapper, source mapper.
     */
    public LocationRegionsRepositoryModule_ProvideRemoteConfigRepositoryFactory(LocationRegionsRepositoryModule locationRegionsRepositoryModule, Provider<LocationRegionsApiClient> provider, Provider<RemoteConfigDTOMapper> provider2, Provider<RemoteConfigSharedPrefs> provider3, Provider<RemoteConfigDataMapper> provider4, Provider<SourceMapper> provider5) {
        this.module = locationRegionsRepositoryModule;
        this.apiClientProvider = provider;
        this.remoteConfigDTOMapperProvider = provider2;
        this.sharedPrefsProvider = provider3;
        this.mapperProvider = provider4;
        this.sourceMapperProvider = provider5;
    }

    public static LocationRegionsRepositoryModule_ProvideRemoteConfigRepositoryFactory create(LocationRegionsRepositoryModule locationRegionsRepositoryModule, Provider<LocationRegionsApiClient> provider, Provider<RemoteConfigDTOMapper> provider2, Provider<RemoteConfigSharedPrefs> provider3, Provider<RemoteConfigDataMapper> provider4, Provider<SourceMapper> provider5) {
        return new LocationRegionsRepositoryModule_ProvideRemoteConfigRepositoryFactory(locationRegionsRepositoryModule, provider, provider2, provider3, provider4, provider5);
    }

    public static RemoteConfigRepository provideInstance(LocationRegionsRepositoryModule locationRegionsRepositoryModule, Provider<LocationRegionsApiClient> provider, Provider<RemoteConfigDTOMapper> provider2, Provider<RemoteConfigSharedPrefs> provider3, Provider<RemoteConfigDataMapper> provider4, Provider<SourceMapper> provider5) {
        // Java evaluates arguments left to right, so the providers are queried from the API client
        // first to the source mapper last. If any provider throws, the call stops before the
        // module runs.
        return proxyProvideRemoteConfigRepository(locationRegionsRepositoryModule, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }

    public static RemoteConfigRepository proxyProvideRemoteConfigRepository(LocationRegionsRepositoryModule locationRegionsRepositoryModule, LocationRegionsApiClient locationRegionsApiClient, RemoteConfigDTOMapper remoteConfigDTOMapper, RemoteConfigSharedPrefs remoteConfigSharedPrefs, RemoteConfigDataMapper remoteConfigDataMapper, SourceMapper sourceMapper) {
        // If the module returns null, Objects.requireNonNull throws NullPointerException with this
        // message instead of returning.
        return Objects.requireNonNull(locationRegionsRepositoryModule.provideRemoteConfigRepository(locationRegionsApiClient, remoteConfigDTOMapper, remoteConfigSharedPrefs, remoteConfigDataMapper, sourceMapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RemoteConfigRepository get() {
        // Passes the stored providers rather than resolved values, so every dependency is resolved
        // afresh on each call.
        return provideInstance(this.module, this.apiClientProvider, this.remoteConfigDTOMapperProvider, this.sharedPrefsProvider, this.mapperProvider, this.sourceMapperProvider);
    }
}
