/*
 * Builds DisneyLocationReceivedManager objects for Dagger from seven dependency providers. The
 * constructor only stores the providers. Each get() goes through provideInstance, which resolves
 * every provider once and passes the results, in a fixed order, to a new manager. So every call
 * yields a distinct manager, even if the dependencies themselves are shared. create() wraps a set
 * of providers in a factory, while newDisneyLocationReceivedManager takes already-resolved
 * dependencies and skips the providers altogether.
 */
package com.evtetec.wdpro.locationservices.location_regions;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.LocationGPSPointDTOMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsLastSavedLocationPrefs;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory lets a component request a manager through get() without knowing
 * how its dependencies are obtained.
 */
public final class DisneyLocationReceivedManager_Factory implements Factory<DisneyLocationReceivedManager> {
  /**
   * Providers are held rather than resolved values, so no dependency is fetched until a manager is
   * actually built.
   */
  private final Provider<LocationGPSPointDTOMapper> locationGPSPointDTOMapperProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider;

  private final Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider;

  /**
   * Supplies the last-saved-location prefs, which reach the manager's constructor under the
   * parameter name locationSharedPrefs.
   */
  private final Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider;

  private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;

  /**
   * The manager depends on DisneyUserRegionStatusManager, the same type that
   * DisneyUserRegionStatusManager_Factory in this package constructs.
   */
  private final Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider;

  /**
   * Stores the providers as given with no null checks, so a null provider only fails later, when
   * get() dereferences it.
   */
  public DisneyLocationReceivedManager_Factory(
      Provider<LocationGPSPointDTOMapper> locationGPSPointDTOMapperProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider,
      Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider,
      Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider) {
    this.locationGPSPointDTOMapperProvider = locationGPSPointDTOMapperProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.gpsPointsCacheManagerProvider = gpsPointsCacheManagerProvider;
    this.disneyMagicAccessAuthProvider = disneyMagicAccessAuthProvider;
    this.locationSharedPrefsProvider = locationSharedPrefsProvider;
    this.disneyLocationEventLoggerProvider = disneyLocationEventLoggerProvider;
    this.disneyUserRegionStatusManagerProvider = disneyUserRegionStatusManagerProvider;
  }

  @Override
  public DisneyLocationReceivedManager get() {
    // Delegates to the static provideInstance so instance and static callers share a single
    // construction path.
    return provideInstance(locationGPSPointDTOMapperProvider, remoteConfigManagerProvider, gpsPointsCacheManagerProvider, disneyMagicAccessAuthProvider, locationSharedPrefsProvider, disneyLocationEventLoggerProvider, disneyUserRegionStatusManagerProvider);
  }

  public static DisneyLocationReceivedManager provideInstance(
      Provider<LocationGPSPointDTOMapper> locationGPSPointDTOMapperProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider,
      Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider,
      Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider) {
    // Providers are resolved left to right in argument order, mapper first and status manager
    // last; if one throws, the exception leaves get() and no manager is created.
    return new DisneyLocationReceivedManager(locationGPSPointDTOMapperProvider.get(), remoteConfigManagerProvider.get(), gpsPointsCacheManagerProvider.get(), disneyMagicAccessAuthProvider.get(), locationSharedPrefsProvider.get(), disneyLocationEventLoggerProvider.get(), disneyUserRegionStatusManagerProvider.get());
  }

  /**
   * Returns a factory that has resolved nothing yet; the providers are first called from get().
   */
  public static DisneyLocationReceivedManager_Factory create(
      Provider<LocationGPSPointDTOMapper> locationGPSPointDTOMapperProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider,
      Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider,
      Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider) {
    return new DisneyLocationReceivedManager_Factory(locationGPSPointDTOMapperProvider, remoteConfigManagerProvider, gpsPointsCacheManagerProvider, disneyMagicAccessAuthProvider, locationSharedPrefsProvider, disneyLocationEventLoggerProvider, disneyUserRegionStatusManagerProvider);
  }

  /**
   * Bypasses Provider lookup: the given objects go straight to the constructor in the same order
   * that provideInstance uses.
   */
  public static DisneyLocationReceivedManager newDisneyLocationReceivedManager(
      LocationGPSPointDTOMapper locationGPSPointDTOMapper,
      RemoteConfigManager remoteConfigManager, GPSPointsCacheManager gpsPointsCacheManager,
      DisneyMagicAccessAuth disneyMagicAccessAuth,
      LocationRegionsLastSavedLocationPrefs locationSharedPrefs,
      DisneyLocationEventLogger disneyLocationEventLogger,
      DisneyUserRegionStatusManager disneyUserRegionStatusManager) {
    // Every call constructs a new manager, even when passed the same arguments twice.
    return new DisneyLocationReceivedManager(locationGPSPointDTOMapper, remoteConfigManager, gpsPointsCacheManager, disneyMagicAccessAuth, locationSharedPrefs, disneyLocationEventLogger, disneyUserRegionStatusManager);
  }
}
