/*
 * Supplies the LocationRegionsDatabase that the module builds from an Android Context. get()
 * forwards the stored context provider to provideInstance, which resolves the Context and passes
 * it to proxyProvideLocationRegionsDatabase. That method alone calls the module and rejects a null
 * database.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import android.content.Context;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsStorageModule_ProvideLocationRegionsDatabaseFactory implements Factory<LocationRegionsDatabase> {
    private final LocationRegionsStorageModule module;

    /**
     * Holds a plain Context provider, unlike the remote config data access factory, which receives
     * its Context wrapped in a WeakReference.
     */
    private final Provider<Context> contextProvider;

    public LocationRegionsStorageModule_ProvideLocationRegionsDatabaseFactory(
            LocationRegionsStorageModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationRegionsDatabase get() {
        // Nothing is cached here: each get() asks the module again, so a single shared database
        // must come from the module or from a scoped binding around this factory.
        return provideInstance(module, contextProvider);
    }

    public static LocationRegionsStorageModule_ProvideLocationRegionsDatabaseFactory create(
            LocationRegionsStorageModule module,
            Provider<Context> contextProvider) {
        return new LocationRegionsStorageModule_ProvideLocationRegionsDatabaseFactory(module, contextProvider);
    }

    public static LocationRegionsDatabase provideInstance(LocationRegionsStorageModule module,
                                                          Provider<Context> contextProvider) {
        return proxyProvideLocationRegionsDatabase(module, contextProvider.get());
    }

    public static LocationRegionsDatabase proxyProvideLocationRegionsDatabase(
            LocationRegionsStorageModule instance, Context context) {
        // A null database from the module throws a NullPointerException with this message.
        return Objects.requireNonNull(instance.provideLocationRegionsDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
