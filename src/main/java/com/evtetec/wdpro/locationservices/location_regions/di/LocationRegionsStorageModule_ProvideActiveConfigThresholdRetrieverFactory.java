/*
 * Produces an ActiveConfigThresholdManager by passing a ClientConfigThresholdDTORetriever and a
 * DisneyLocationEventLogger to the storage module's provideActiveConfigThresholdRetriever. get()
 * forwards the module and both providers to provideInstance, which resolves them and calls the
 * proxy method. The proxy rejects a null result, and nothing is cached between calls.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.ActiveConfigThresholdManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsStorageModule_ProvideActiveConfigThresholdRetrieverFactory implements Factory<ActiveConfigThresholdManager> {
    /**
     * Provides the retriever passed as the first dependency to the module method; it is resolved
     * on every get(), not at construction.
     */
    private final Provider<ClientConfigThresholdDTORetriever> clientConfigThresholdDTORetrieverProvider;
    /**
     * Provides the second dependency, which is passed to the module alongside the retriever.
     */
    private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;
    private final LocationRegionsStorageModule module;

    public LocationRegionsStorageModule_ProvideActiveConfigThresholdRetrieverFactory(LocationRegionsStorageModule locationRegionsStorageModule, Provider<ClientConfigThresholdDTORetriever> provider, Provider<DisneyLocationEventLogger> provider2) {
        this.module = locationRegionsStorageModule;
        this.clientConfigThresholdDTORetrieverProvider = provider;
        this.disneyLocationEventLoggerProvider = provider2;
    }

    /**
     * Static alternative to the constructor, with the same argument order: module, retriever
     * provider, logger provider.
     */
    public static LocationRegionsStorageModule_ProvideActiveConfigThresholdRetrieverFactory create(LocationRegionsStorageModule locationRegionsStorageModule, Provider<ClientConfigThresholdDTORetriever> provider, Provider<DisneyLocationEventLogger> provider2) {
        return new LocationRegionsStorageModule_ProvideActiveConfigThresholdRetrieverFactory(locationRegionsStorageModule, provider, provider2);
    }

    public static ActiveConfigThresholdManager provideInstance(LocationRegionsStorageModule locationRegionsStorageModule, Provider<ClientConfigThresholdDTORetriever> provider, Provider<DisneyLocationEventLogger> provider2) {
        // Java evaluates arguments left to right, so the retriever is resolved before the logger.
        // If either provider throws, the module is not called.
        return proxyProvideActiveConfigThresholdRetriever(locationRegionsStorageModule, provider.get(), provider2.get());
    }

    public static ActiveConfigThresholdManager proxyProvideActiveConfigThresholdRetriever(LocationRegionsStorageModule locationRegionsStorageModule, ClientConfigThresholdDTORetriever clientConfigThresholdDTORetriever, DisneyLocationEventLogger disneyLocationEventLogger) {
        // Objects.requireNonNull throws NullPointerException with this message when the module
        // returns null.
        return Objects.requireNonNull(locationRegionsStorageModule.provideActiveConfigThresholdRetriever(clientConfigThresholdDTORetriever, disneyLocationEventLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActiveConfigThresholdManager get() {
        return provideInstance(this.module, this.clientConfigThresholdDTORetrieverProvider, this.disneyLocationEventLoggerProvider);
    }
}
