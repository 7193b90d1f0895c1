/*
 * Exposes the storage module's expiration time limit as a boxed Long through the Factory
 * interface, calling provideExpirationTimeLimit on every get().
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import dagger.internal.Factory;

public final class LocationRegionsStorageModule_ProvideExpirationTimeLimitFactory implements Factory<Long> {
    private final LocationRegionsStorageModule module;

    public LocationRegionsStorageModule_ProvideExpirationTimeLimitFactory(LocationRegionsStorageModule locationRegionsStorageModule) {
        this.module = locationRegionsStorageModule;
    }

    public static LocationRegionsStorageModule_ProvideExpirationTimeLimitFactory create(LocationRegionsStorageModule locationRegionsStorageModule) {
        return new LocationRegionsStorageModule_ProvideExpirationTimeLimitFactory(locationRegionsStorageModule);
    }

    public static Long provideInstance(LocationRegionsStorageModule locationRegionsStorageModule) {
        // The proxy returns a primitive long, which Java autoboxes to Long here; for example,
        // 60000 becomes Long.valueOf(60000).
        return proxyProvideExpirationTimeLimit(locationRegionsStorageModule);
    }

    /**
     * Unlike the other proxies, this one has no null check, since a primitive long cannot be null.
     */
    public static long proxyProvideExpirationTimeLimit(LocationRegionsStorageModule locationRegionsStorageModule) {
        return locationRegionsStorageModule.provideExpirationTimeLimit();
    }

    @Override
    public Long get() {
        return provideInstance(this.module);
    }
}
