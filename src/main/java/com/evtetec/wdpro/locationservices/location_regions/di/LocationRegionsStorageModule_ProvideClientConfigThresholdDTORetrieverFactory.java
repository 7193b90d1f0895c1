/*
 * Supplies a ClientConfigThresholdDTORetriever by calling the storage module's
 * provideClientConfigThresholdDTORetriever, a method with no dependencies. get() routes through
 * provideInstance to the proxy method, which invokes the module and throws if it returns null.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsStorageModule_ProvideClientConfigThresholdDTORetrieverFactory implements Factory<ClientConfigThresholdDTORetriever> {
    /**
     * Held for the life of the factory. Each get() calls into it again, so this class never reuses
     * a retriever on its own.
     */
    private final LocationRegionsStorageModule module;

    public LocationRegionsStorageModule_ProvideClientConfigThresholdDTORetrieverFactory(LocationRegionsStorageModule locationRegionsStorageModule) {
        this.module = locationRegionsStorageModule;
    }

    public static LocationRegionsStorageModule_ProvideClientConfigThresholdDTORetrieverFactory create(LocationRegionsStorageModule locationRegionsStorageModule) {
        return new LocationRegionsStorageModule_ProvideClientConfigThresholdDTORetrieverFactory(locationRegionsStorageModule);
    }

    public static ClientConfigThresholdDTORetriever provideInstance(LocationRegionsStorageModule locationRegionsStorageModule) {
        // There are no providers to resolve, so this only forwards the module to the proxy method.
        return proxyProvideClientConfigThresholdDTORetriever(locationRegionsStorageModule);
    }

    public static ClientConfigThresholdDTORetriever proxyProvideClientConfigThresholdDTORetriever(LocationRegionsStorageModule locationRegionsStorageModule) {
        // A null from the module becomes a NullPointerException carrying this message.
        return Objects.requireNonNull(locationRegionsStorageModule.provideClientConfigThresholdDTORetriever(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ClientConfigThresholdDTORetriever get() {
        return provideInstance(this.module);
    }
}
