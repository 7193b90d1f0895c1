/*
 * Creates an UploadSingleGuestGPSLocationsRepository from an API client and a mapper that turns
 * DTOs into upload requests. get() hands the module and both providers to provideInstance, which
 * resolves each provider and calls the proxy method. That method delegates to the module's
 * provideUploadSingleGuestGPSLocationRepository and throws if the result is null. Nothing is
 * cached, so each get() builds through the module again.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationsRepository;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.DTOToUploadSingleGuestGPSRequestMapper;
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsRepositoryModule_ProvideUploadSingleGuestGPSLocationRepositoryFactory implements Factory<UploadSingleGuestGPSLocationsRepository> {
    /**
     * Resolved once per get() call, never at construction.
     */
    private final Provider<LocationRegionsApiClient> apiClientProvider;
    private final LocationRegionsRepositoryModule module;
    /**
     * Supplies the DTO-to-request mapper, which is the second provider argument throughout this
     * class.
     */
    private final Provider<DTOToUploadSingleGuestGPSRequestMapper> requestMapperProvider;

    public LocationRegionsRepositoryModule_ProvideUploadSingleGuestGPSLocationRepositoryFactory(LocationRegionsRepositoryModule locationRegionsRepositoryModule, Provider<LocationRegionsApiClient> provider, Provider<DTOToUploadSingleGuestGPSRequestMapper> provider2) {
        this.module = locationRegionsRepositoryModule;
        this.apiClientProvider = provider;
        this.requestMapperProvider = provider2;
    }

    /**
     * Static counterpart to the constructor; it stores the providers without resolving them, so no
     * dependency is fetched until get() runs.
     */
    public static LocationRegionsRepositoryModule_ProvideUploadSingleGuestGPSLocationRepositoryFactory create(LocationRegionsRepositoryModule locationRegionsRepositoryModule, Provider<LocationRegionsApiClient> provider, Provider<DTOToUploadSingleGuestGPSRequestMapper> provider2) {
        return new LocationRegionsRepositoryModule_ProvideUploadSingleGuestGPSLocationRepositoryFactory(locationRegionsRepositoryModule, provider, provider2);
    }

    public static UploadSingleGuestGPSLocationsRepository provideInstance(LocationRegionsRepositoryModule locationRegionsRepositoryModule, Provider<LocationRegionsApiClient> provider, Provider<DTOToUploadSingleGuestGPSRequestMapper> provider2) {
        // The API client provider is asked first and the mapper provider second, following Java's
        // left-to-right argument evaluation.
        return proxyProvideUploadSingleGuestGPSLocationRepository(locationRegionsRepositoryModule, provider.get(), provider2.get());
    }

    public static UploadSingleGuestGPSLocationsRepository proxyProvideUploadSingleGuestGPSLocationRepository(LocationRegionsRepositoryModule locationRegionsRepositoryModule, LocationRegionsApiClient locationRegionsApiClient, DTOToUploadSingleGuestGPSRequestMapper dTOToUploadSingleGuestGPSRequestMapper) {
        // Objects.requireNonNull turns a null repository from the module into a
        // NullPointerException with this message.
        return Objects.requireNonNull(locationRegionsRepositoryModule.provideUploadSingleGuestGPSLocationRepository(locationRegionsApiClient, dTOToUploadSingleGuestGPSRequestMapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UploadSingleGuestGPSLocationsRepository get() {
        return provideInstance(this.module, this.apiClientProvider, this.requestMapperProvider);
    }
}
