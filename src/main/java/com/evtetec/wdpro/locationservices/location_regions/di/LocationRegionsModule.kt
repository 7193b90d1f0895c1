/*
 * Supplies the component-wide building blocks for location regions: one weakly held Context shared
 * by device info and the geofence preferences, a DeviceTime fixed to UTC and the US locale, the
 * location manager and its config, and an event logger built from every contributed event handler.
 * The region, monitor and GPS cache interfaces are bound to their Impl classes, which Dagger
 * builds through their own bindings. Each @Singleton method runs at most once per component, so
 * all consumers share the object it returns.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import android.content.Context
import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager
import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManagerImpl
import com.evtetec.wdpro.locationservices.location_core.LocationManagerConfig
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitor
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitorImpl
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventDebugHandler
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventHandler
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLoggerImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone
import javax.inject.Singleton

@Module
class LocationRegionsModule {

    /**
     * Wraps the Context exactly as the component received it. DeviceInfo and
     * LastSavedGeofencePrefs both get this one WeakReference, so once the referent is collected,
     * get() returns null for both.
     */
    @Provides
    @Singleton
    fun provideAppContextWeakReference(context: Context) : WeakReference<Context> = WeakReference(context)

    @Provides
    @Singleton
    fun provideDeviceInfo(appContext: WeakReference<Context>) : DeviceInfo = DeviceInfo(appContext)

    /**
     * The TimeZone and Locale bindings below are fixed, so DeviceTime sees UTC and Locale.US
     * whatever the device settings are. The constructor takes locale first, the reverse of this
     * method's parameter order.
     */
    @Provides
    @Singleton
    fun provideDeviceTime(timeZone: TimeZone, locale: Locale) : DeviceTime {
        return DeviceTime(locale, timeZone)
    }

    @Provides
    @Singleton
    fun provideDisneyLocationManager(locationManagerConfig: LocationManagerConfig): DisneyLocationManager {
        return DisneyLocationManagerImpl(locationManagerConfig)
    }

    @Provides
    @Singleton
    fun provideLastSavedGeofencePrefs(appContext: WeakReference<Context>)  : LastSavedGeofencePrefs {
        return LastSavedGeofencePrefs(appContext)
    }

    @Provides
    @Singleton
    fun provideLocale() : Locale {
        return Locale.US
    }

    @Provides
    @Singleton
    fun provideLocationEventLogger(eventHandlers: Set<@JvmSuppressWildcards DisneyLocationEventHandler>)
            : DisneyLocationEventLogger =
        DisneyLocationEventLoggerImpl(eventHandlers)

    /**
     * Unlike the shared WeakReference binding above, this wraps context.applicationContext in a
     * separate WeakReference that belongs to the config.
     */
    @Provides
    @Singleton
    fun provideLocationManagerConfig(context: Context) : LocationManagerConfig {
        return LocationManagerConfig(appContext = WeakReference(context.applicationContext))
    }

    @Provides
    @Singleton
    fun provideTimeZone() : TimeZone {
        return TimeZone.getTimeZone("UTC")
    }

    /**
     * Callers that ask for the interface share one instance. The scope belongs to this binding, so
     * the Impl type needs its own injectable binding, and this method does not make that type a
     * singleton.
     */
    @Provides
    @Singleton
    fun provideAvailableRegionsManager(
        availableRegionsManagerImpl: AvailableRegionsManagerImpl
    ): AvailableRegionsManager = availableRegionsManagerImpl

    @Provides
    @Singleton
    fun provideDisneyLocationRegionsMonitor(
        disneyLocationRegionsMonitorImpl: DisneyLocationRegionsMonitorImpl
    ): DisneyLocationRegionsMonitor = disneyLocationRegionsMonitorImpl

    /**
     * Unscoped, so Dagger creates a new debug handler each time it assembles the handler set. The
     * singleton logger assembles the set once.
     */
    @IntoSet
    @Provides
    fun provideEventHandler(eventDebugHandler : DisneyLocationEventDebugHandler) : DisneyLocationEventHandler {
        return eventDebugHandler
    }

    @Provides
    @Singleton
    fun provideGPSPointsCacheManager(
        gpsPointsCacheManagerImpl: GPSPointsCacheManagerImpl
    ): GPSPointsCacheManager = gpsPointsCacheManagerImpl
}
