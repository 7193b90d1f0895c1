/*
 * Supplies the DataAccess over ClientConfigData and RemoteConfigQuery, which the module builds
 * from a weakly held Context, a Gson instance and a DefaultRemoteConfigGeneratorData. get() hands
 * the stored providers to provideInstance, which resolves all three and passes them to
 * proxyProvideRemoteConfigDataAccess. That method is the only one to call the module, and it
 * rejects a null result. The factory keeps no built instance between calls.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import android.content.Context;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigQuery;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;
import java.util.Objects;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class LocationRegionsStorageModule_ProvideRemoteConfigDataAccessFactory implements Factory<DataAccess<ClientConfigData, RemoteConfigQuery>> {
    private final LocationRegionsStorageModule module;

    /**
     * The Context arrives wrapped in a WeakReference, so the data access built from it does not by
     * itself keep the Context alive. Code reading the reference must allow for its get() returning
     * null once the Context has been collected.
     */
    private final Provider<WeakReference<Context>> contextProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<DefaultRemoteConfigGeneratorData> defaultRemoteConfigGeneratorProvider;

    public LocationRegionsStorageModule_ProvideRemoteConfigDataAccessFactory(
            LocationRegionsStorageModule module,
            Provider<WeakReference<Context>> contextProvider,
            Provider<Gson> gsonProvider,
            Provider<DefaultRemoteConfigGeneratorData> defaultRemoteConfigGeneratorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.defaultRemoteConfigGeneratorProvider = defaultRemoteConfigGeneratorProvider;
    }

    @Override
    public DataAccess<ClientConfigData, RemoteConfigQuery> get() {
        // Every call builds through the module again and resolves all three providers each time.
        return provideInstance(module, contextProvider, gsonProvider, defaultRemoteConfigGeneratorProvider);
    }

    public static LocationRegionsStorageModule_ProvideRemoteConfigDataAccessFactory create(
            LocationRegionsStorageModule module,
            Provider<WeakReference<Context>> contextProvider,
            Provider<Gson> gsonProvider,
            Provider<DefaultRemoteConfigGeneratorData> defaultRemoteConfigGeneratorProvider) {
        return new LocationRegionsStorageModule_ProvideRemoteConfigDataAccessFactory(module, contextProvider, gsonProvider, defaultRemoteConfigGeneratorProvider);
    }

    public static DataAccess<ClientConfigData, RemoteConfigQuery> provideInstance(
            LocationRegionsStorageModule module,
            Provider<WeakReference<Context>> contextProvider,
            Provider<Gson> gsonProvider,
            Provider<DefaultRemoteConfigGeneratorData> defaultRemoteConfigGeneratorProvider) {
        // Arguments resolve left to right: the context, then Gson, then the default config
        // generator. An exception from one leaves the later providers unasked and the module
        // uncalled.
        return proxyProvideRemoteConfigDataAccess(module, contextProvider.get(), gsonProvider.get(), defaultRemoteConfigGeneratorProvider.get());
    }

    public static DataAccess<ClientConfigData, RemoteConfigQuery> proxyProvideRemoteConfigDataAccess(
            LocationRegionsStorageModule instance, WeakReference<Context> context, Gson gson,
            DefaultRemoteConfigGeneratorData defaultRemoteConfigGeneratorData) {
        // A null DataAccess from the module throws a NullPointerException with this message, so
        // get() never returns null.
        return Objects.requireNonNull(instance.provideRemoteConfigDataAccess(context, gson, defaultRemoteConfigGeneratorData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
