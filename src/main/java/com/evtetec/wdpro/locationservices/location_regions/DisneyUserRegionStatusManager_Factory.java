/*
 * Builds DisneyUserRegionStatusManager objects for Dagger from seven dependency providers, in the
 * same shape as the other factories here. The constructor stores providers, get() resolves each
 * one once through provideInstance and constructs a new manager, create() wraps providers, and
 * newDisneyUserRegionStatusManager takes resolved objects. The manager this factory builds is
 * itself a constructor argument of both DisneyLocationReceivedManager and
 * DisneyLocationRegionsMonitorImpl. Because get() never reuses a manager, two requests for it
 * yield two objects unless the binding in front of this factory caches one.
 */
package com.evtetec.wdpro.locationservices.location_regions;

import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager;
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can request status managers through get().
 */
public final class DisneyUserRegionStatusManager_Factory implements Factory<DisneyUserRegionStatusManager> {
  /**
   * DisneyLocationManager comes from location_core, one of two location_core types this manager
   * needs.
   */
  private final Provider<DisneyLocationManager> disneyLocationManagerProvider;

  /**
   * Holds AvailableRegionsManager despite the shorter field name; the same type is named
   * availableRegionsManagerProvider in the monitor factory.
   */
  private final Provider<AvailableRegionsManager> regionsManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * Yields DisneyLocationRegionFeatureFlags even though the field name omits Region.
   */
  private final Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider;

  private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;

  /**
   * LastSavedGeofencePrefs, from location_core's storage package, is used by no other factory in
   * this package.
   */
  private final Provider<LastSavedGeofencePrefs> geofenceSharedPrefsProvider;

  private final Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider;

  /**
   * Providers are stored unchecked, so a null one fails only when get() calls it.
   */
  public DisneyUserRegionStatusManager_Factory(
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<AvailableRegionsManager> regionsManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<LastSavedGeofencePrefs> geofenceSharedPrefsProvider,
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider) {
    this.disneyLocationManagerProvider = disneyLocationManagerProvider;
    this.regionsManagerProvider = regionsManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.disneyLocationFeatureFlagsProvider = disneyLocationFeatureFlagsProvider;
    this.disneyLocationEventLoggerProvider = disneyLocationEventLoggerProvider;
    this.geofenceSharedPrefsProvider = geofenceSharedPrefsProvider;
    this.enteredRegionsSavedPrefsProvider = enteredRegionsSavedPrefsProvider;
  }

  @Override
  public DisneyUserRegionStatusManager get() {
    // Delegates to the static provideInstance, keeping one construction path.
    return provideInstance(disneyLocationManagerProvider, regionsManagerProvider, remoteConfigManagerProvider, disneyLocationFeatureFlagsProvider, disneyLocationEventLoggerProvider, geofenceSharedPrefsProvider, enteredRegionsSavedPrefsProvider);
  }

  public static DisneyUserRegionStatusManager provideInstance(
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<AvailableRegionsManager> regionsManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<LastSavedGeofencePrefs> geofenceSharedPrefsProvider,
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider) {
    // Seven provider calls in argument order, disneyLocationManagerProvider first; a throw from
    // any provider leaves get() without constructing a manager.
    return new DisneyUserRegionStatusManager(disneyLocationManagerProvider.get(), regionsManagerProvider.get(), remoteConfigManagerProvider.get(), disneyLocationFeatureFlagsProvider.get(), disneyLocationEventLoggerProvider.get(), geofenceSharedPrefsProvider.get(), enteredRegionsSavedPrefsProvider.get());
  }

  /**
   * Wraps the providers without resolving them; resolution waits for get().
   */
  public static DisneyUserRegionStatusManager_Factory create(
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<AvailableRegionsManager> regionsManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<LastSavedGeofencePrefs> geofenceSharedPrefsProvider,
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider) {
    return new DisneyUserRegionStatusManager_Factory(disneyLocationManagerProvider, regionsManagerProvider, remoteConfigManagerProvider, disneyLocationFeatureFlagsProvider, disneyLocationEventLoggerProvider, geofenceSharedPrefsProvider, enteredRegionsSavedPrefsProvider);
  }

  /**
   * Takes ready objects and bypasses providers, passing them in the same order provideInstance
   * uses.
   */
  public static DisneyUserRegionStatusManager newDisneyUserRegionStatusManager(
      DisneyLocationManager disneyLocationManager,
      AvailableRegionsManager regionsManager, RemoteConfigManager remoteConfigManager,
      DisneyLocationRegionFeatureFlags disneyLocationFeatureFlags,
      DisneyLocationEventLogger disneyLocationEventLogger,
      LastSavedGeofencePrefs geofenceSharedPrefs,
      UsersEnteredRegionsSavedPrefs enteredRegionsSavedPrefs) {
    // A new manager per call, with no caching of earlier results.
    return new DisneyUserRegionStatusManager(disneyLocationManager, regionsManager, remoteConfigManager, disneyLocationFeatureFlags, disneyLocationEventLogger, geofenceSharedPrefs, enteredRegionsSavedPrefs);
  }
}
