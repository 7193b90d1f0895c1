/*
 * Supplies DefaultRemoteConfigGeneratorServices objects for Dagger. Each one is built around the
 * DefaultRemoteConfigHolderProvider that the stored provider returns when get is called.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config.default_config_generator;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRemoteConfigGeneratorServices_Factory implements Factory<DefaultRemoteConfigGeneratorServices> {
    /**
     * This is a Provider wrapping the holder-provider type. Calling get on it yields the
     * DefaultRemoteConfigHolderProvider itself.
     */
    private final Provider<DefaultRemoteConfigHolderProvider> holderProvider;

    public DefaultRemoteConfigGeneratorServices_Factory(Provider<DefaultRemoteConfigHolderProvider> provider_defaultRemoteConfigHolderProvider) {
        this.holderProvider = provider_defaultRemoteConfigHolderProvider;
    }

    @Override
    public DefaultRemoteConfigGeneratorServices get() {
        // Each call builds a new services object; nothing is cached here.
        return provideInstance(this.holderProvider);
    }

    public static DefaultRemoteConfigGeneratorServices_Factory create(Provider<DefaultRemoteConfigHolderProvider> provider_defaultRemoteConfigHolderProvider) {
        return new DefaultRemoteConfigGeneratorServices_Factory(provider_defaultRemoteConfigHolderProvider);
    }

    /**
     * For callers that already hold the holder provider, so no Provider is involved.
     */
    public static DefaultRemoteConfigGeneratorServices newDefaultRemoteConfigGeneratorServices(DefaultRemoteConfigHolderProvider defaultRemoteConfigHolderProvider) {
        return new DefaultRemoteConfigGeneratorServices(defaultRemoteConfigHolderProvider);
    }

    public static DefaultRemoteConfigGeneratorServices provideInstance(Provider<DefaultRemoteConfigHolderProvider> provider_defaultRemoteConfigHolderProvider) {
        // The provider is queried once per build, when get runs, not when the factory is created.
        return new DefaultRemoteConfigGeneratorServices(provider_defaultRemoteConfigHolderProvider.get());
    }
}
