/*
 * Builds DisneyLocationRegionsMonitorImpl objects for Dagger from fourteen dependency providers.
 * As in the other factories here, the constructor only stores providers, and get() routes through
 * provideInstance, which resolves each provider once and passes the results to a new monitor.
 * newDisneyLocationRegionsMonitorImpl accepts already-resolved objects instead. The monitor needs
 * a DisneyLocationReceivedManager and a DisneyUserRegionStatusManager, and both of those types
 * also take some of the monitor's other dependencies. So one monitor build can request the same
 * types more than once, and whether those requests share instances is decided by the provider
 * bindings, not here.
 */
package com.evtetec.wdpro.locationservices.location_regions;

import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsGeneralPrefs;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsLastSavedLocationPrefs;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager;
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.GetEnteredRegionsUseCase;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager;
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger calls get() on this Factory whenever a DisneyLocationRegionsMonitorImpl is needed;
 * nothing is cached between calls.
 */
public final class DisneyLocationRegionsMonitorImpl_Factory implements Factory<DisneyLocationRegionsMonitorImpl> {
  /**
   * Supplies the KeyStoreManager, the first constructor argument, so it is resolved before any
   * other dependency on each build.
   */
  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  /**
   * Despite the field name, this provider yields DisneyLocationRegionFeatureFlags; the same naming
   * appears in DisneyUserRegionStatusManager_Factory.
   */
  private final Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider;

  /**
   * DisneyLocationManager from location_core, which DisneyUserRegionStatusManager_Factory also
   * feeds to the status manager it builds.
   */
  private final Provider<DisneyLocationManager> disneyLocationManagerProvider;

  /**
   * DisneyLocationReceivedManager_Factory constructs this type from seven providers, and six of
   * those seven types also appear among this monitor's own providers; only
   * LocationGPSPointDTOMapper does not.
   */
  private final Provider<DisneyLocationReceivedManager> disneyLocationReceivedManagerProvider;

  /**
   * RemoteConfigManager and DisneyLocationEventLogger are the only types taken by all three
   * factories in this package: the monitor, the received manager and the status manager.
   */
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider;

  /**
   * Also a constructor argument of DisneyLocationReceivedManager; because
   * DisneyUserRegionStatusManager_Factory.get() creates a new object per call, the monitor and its
   * received manager share one status manager only when the bindings hand out the same object.
   */
  private final Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider;

  /**
   * Same last-saved-location prefs type that DisneyLocationReceivedManager receives as
   * locationSharedPrefs.
   */
  private final Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider;

  private final Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider;

  /**
   * AvailableRegionsManager is also passed to DisneyUserRegionStatusManager, where its provider
   * field is named regionsManagerProvider.
   */
  private final Provider<AvailableRegionsManager> availableRegionsManagerProvider;

  private final Provider<LocationRegionsGeneralPrefs> generalPreferencesProvider;

  private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;

  /**
   * Like KeyStoreManager and LocationRegionsGeneralPrefs, this use case is requested by no other
   * factory in this package.
   */
  private final Provider<GetEnteredRegionsUseCase> getEnteredRegionsUseCaseProvider;

  /**
   * UsersEnteredRegionsSavedPrefs also reaches DisneyUserRegionStatusManager, under the same
   * provider field name.
   */
  private final Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider;

  /**
   * This argument order is the single order used by get(), provideInstance, create and the
   * constructor call, so adding a dependency means changing the field list and all five signatures
   * or calls together.
   */
  public DisneyLocationRegionsMonitorImpl_Factory(
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider,
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<DisneyLocationReceivedManager> disneyLocationReceivedManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider,
      Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider,
      Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider,
      Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider,
      Provider<AvailableRegionsManager> availableRegionsManagerProvider,
      Provider<LocationRegionsGeneralPrefs> generalPreferencesProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<GetEnteredRegionsUseCase> getEnteredRegionsUseCaseProvider,
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider) {
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.disneyLocationFeatureFlagsProvider = disneyLocationFeatureFlagsProvider;
    this.disneyLocationManagerProvider = disneyLocationManagerProvider;
    this.disneyLocationReceivedManagerProvider = disneyLocationReceivedManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.disneyMagicAccessAuthProvider = disneyMagicAccessAuthProvider;
    this.disneyUserRegionStatusManagerProvider = disneyUserRegionStatusManagerProvider;
    this.locationSharedPrefsProvider = locationSharedPrefsProvider;
    this.gpsPointsCacheManagerProvider = gpsPointsCacheManagerProvider;
    this.availableRegionsManagerProvider = availableRegionsManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.disneyLocationEventLoggerProvider = disneyLocationEventLoggerProvider;
    this.getEnteredRegionsUseCaseProvider = getEnteredRegionsUseCaseProvider;
    this.enteredRegionsSavedPrefsProvider = enteredRegionsSavedPrefsProvider;
  }

  @Override
  public DisneyLocationRegionsMonitorImpl get() {
    // Each call builds a new monitor; the factory holds no instance cache.
    return provideInstance(keyStoreManagerProvider, disneyLocationFeatureFlagsProvider, disneyLocationManagerProvider, disneyLocationReceivedManagerProvider, remoteConfigManagerProvider, disneyMagicAccessAuthProvider, disneyUserRegionStatusManagerProvider, locationSharedPrefsProvider, gpsPointsCacheManagerProvider, availableRegionsManagerProvider, generalPreferencesProvider, disneyLocationEventLoggerProvider, getEnteredRegionsUseCaseProvider, enteredRegionsSavedPrefsProvider);
  }

  /**
   * Being static, it can build a monitor from providers without a factory object.
   */
  public static DisneyLocationRegionsMonitorImpl provideInstance(
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider,
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<DisneyLocationReceivedManager> disneyLocationReceivedManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider,
      Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider,
      Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider,
      Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider,
      Provider<AvailableRegionsManager> availableRegionsManagerProvider,
      Provider<LocationRegionsGeneralPrefs> generalPreferencesProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<GetEnteredRegionsUseCase> getEnteredRegionsUseCaseProvider,
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider) {
    // One build makes 14 provider calls, left to right, from keyStoreManagerProvider first to
    // enteredRegionsSavedPrefsProvider last; an exception from any provider aborts the build
    // before the constructor runs.
    return new DisneyLocationRegionsMonitorImpl(keyStoreManagerProvider.get(), disneyLocationFeatureFlagsProvider.get(), disneyLocationManagerProvider.get(), disneyLocationReceivedManagerProvider.get(), remoteConfigManagerProvider.get(), disneyMagicAccessAuthProvider.get(), disneyUserRegionStatusManagerProvider.get(), locationSharedPrefsProvider.get(), gpsPointsCacheManagerProvider.get(), availableRegionsManagerProvider.get(), generalPreferencesProvider.get(), disneyLocationEventLoggerProvider.get(), getEnteredRegionsUseCaseProvider.get(), enteredRegionsSavedPrefsProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static DisneyLocationRegionsMonitorImpl_Factory create(
      Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<DisneyLocationRegionFeatureFlags> disneyLocationFeatureFlagsProvider,
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<DisneyLocationReceivedManager> disneyLocationReceivedManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<DisneyMagicAccessAuth> disneyMagicAccessAuthProvider,
      Provider<DisneyUserRegionStatusManager> disneyUserRegionStatusManagerProvider,
      Provider<LocationRegionsLastSavedLocationPrefs> locationSharedPrefsProvider,
      Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider,
      Provider<AvailableRegionsManager> availableRegionsManagerProvider,
      Provider<LocationRegionsGeneralPrefs> generalPreferencesProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<GetEnteredRegionsUseCase> getEnteredRegionsUseCaseProvider,
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider) {
    return new DisneyLocationRegionsMonitorImpl_Factory(keyStoreManagerProvider, disneyLocationFeatureFlagsProvider, disneyLocationManagerProvider, disneyLocationReceivedManagerProvider, remoteConfigManagerProvider, disneyMagicAccessAuthProvider, disneyUserRegionStatusManagerProvider, locationSharedPrefsProvider, gpsPointsCacheManagerProvider, availableRegionsManagerProvider, generalPreferencesProvider, disneyLocationEventLoggerProvider, getEnteredRegionsUseCaseProvider, enteredRegionsSavedPrefsProvider);
  }

  /**
   * Takes resolved objects directly, skipping Providers, and passes them to the constructor in the
   * same fourteen-slot order.
   */
  public static DisneyLocationRegionsMonitorImpl newDisneyLocationRegionsMonitorImpl(
      KeyStoreManager keyStoreManager,
      DisneyLocationRegionFeatureFlags disneyLocationFeatureFlags,
      DisneyLocationManager disneyLocationManager,
      DisneyLocationReceivedManager disneyLocationReceivedManager,
      RemoteConfigManager remoteConfigManager, DisneyMagicAccessAuth disneyMagicAccessAuth,
      DisneyUserRegionStatusManager disneyUserRegionStatusManager,
      LocationRegionsLastSavedLocationPrefs locationSharedPrefs,
      GPSPointsCacheManager gpsPointsCacheManager,
      AvailableRegionsManager availableRegionsManager,
      LocationRegionsGeneralPrefs generalPreferences,
      DisneyLocationEventLogger disneyLocationEventLogger,
      GetEnteredRegionsUseCase getEnteredRegionsUseCase,
      UsersEnteredRegionsSavedPrefs enteredRegionsSavedPrefs) {
    // No argument checks happen here; whatever values are given, including nulls, reach the
    // constructor unchanged.
    return new DisneyLocationRegionsMonitorImpl(keyStoreManager, disneyLocationFeatureFlags, disneyLocationManager, disneyLocationReceivedManager, remoteConfigManager, disneyMagicAccessAuth, disneyUserRegionStatusManager, locationSharedPrefs, gpsPointsCacheManager, availableRegionsManager, generalPreferences, disneyLocationEventLogger, getEnteredRegionsUseCase, enteredRegionsSavedPrefs);
  }
}
