/*
 * Builds a DateTimeHelper from a DeviceTime and a millisecond time limit by calling the storage
 * module's provideDateTimeHelper. get() passes the module and both providers to provideInstance,
 * which resolves them, unboxes the limit and calls the proxy method. The proxy rejects a null
 * result.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelper;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsStorageModule_ProvideDateTimeHelperFactory implements Factory<DateTimeHelper> {
    private final LocationRegionsStorageModule module;
    private final Provider<DeviceTime> deviceTimeProvider;
    /**
     * Supplies the limit as a boxed Long, which is unboxed before it reaches the module.
     */
    private final Provider<Long> millisTimeLimitProvider;

    public LocationRegionsStorageModule_ProvideDateTimeHelperFactory(LocationRegionsStorageModule locationRegionsStorageModule, Provider<DeviceTime> provider, Provider<Long> provider2) {
        this.module = locationRegionsStorageModule;
        this.deviceTimeProvider = provider;
        this.millisTimeLimitProvider = provider2;
    }

    public static LocationRegionsStorageModule_ProvideDateTimeHelperFactory create(LocationRegionsStorageModule locationRegionsStorageModule, Provider<DeviceTime> provider, Provider<Long> provider2) {
        return new LocationRegionsStorageModule_ProvideDateTimeHelperFactory(locationRegionsStorageModule, provider, provider2);
    }

    public static DateTimeHelper provideInstance(LocationRegionsStorageModule locationRegionsStorageModule, Provider<DeviceTime> provider, Provider<Long> provider2) {
        // longValue() unboxes the limit, so a null from its provider throws NullPointerException
        // here before the module is called. For example, a provider yielding 300000L passes the
        // primitive 300000 on.
        return proxyProvideDateTimeHelper(locationRegionsStorageModule, provider.get(), provider2.get().longValue());
    }

    public static DateTimeHelper proxyProvideDateTimeHelper(LocationRegionsStorageModule locationRegionsStorageModule, DeviceTime deviceTime, long millisTimeLimit) {
        // Objects.requireNonNull throws NullPointerException with this message if the module
        // returns null.
        return Objects.requireNonNull(locationRegionsStorageModule.provideDateTimeHelper(deviceTime, millisTimeLimit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DateTimeHelper get() {
        return provideInstance(this.module, this.deviceTimeProvider, this.millisTimeLimitProvider);
    }
}
