/*
 * Supplies GetEnteredRegionsUseCase objects to a Dagger graph from five dependency providers. The
 * graph calls create once to wrap the providers, then calls get whenever a use case is needed. get
 * hands off to provideInstance, which pulls one value from each provider and passes them to the
 * use case constructor in a fixed order. newGetEnteredRegionsUseCase builds the same object for
 * callers that already hold the five dependencies.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions;

import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager;
import com.evtetec.wdpro.locationservices.location_regions.commons.models.RegionMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, never a built use case, so each get call constructs a fresh
 * GetEnteredRegionsUseCase; whether the dependencies inside it are shared depends on how their
 * providers are scoped.
 */
public final class GetEnteredRegionsUseCase_Factory implements Factory<GetEnteredRegionsUseCase> {
  private final Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider;

  private final Provider<DisneyLocationManager> disneyLocationManagerProvider;

  private final Provider<AvailableRegionsManager> availableRegionsManagerProvider;

  private final Provider<DisneyLocationEventLogger> eventLoggerProvider;

  private final Provider<RegionMapper> regionMapperProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public GetEnteredRegionsUseCase_Factory(
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider,
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<AvailableRegionsManager> availableRegionsManagerProvider,
      Provider<DisneyLocationEventLogger> eventLoggerProvider,
      Provider<RegionMapper> regionMapperProvider) {
    this.enteredRegionsSavedPrefsProvider = enteredRegionsSavedPrefsProvider;
    this.disneyLocationManagerProvider = disneyLocationManagerProvider;
    this.availableRegionsManagerProvider = availableRegionsManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.regionMapperProvider = regionMapperProvider;
  }

  /**
   * Delegates to the static provideInstance, so the instance and static paths build the object the
   * same way.
   */
  @Override
  public GetEnteredRegionsUseCase get() {
    return provideInstance(enteredRegionsSavedPrefsProvider, disneyLocationManagerProvider, availableRegionsManagerProvider, eventLoggerProvider, regionMapperProvider);
  }

  /**
   * Static equivalent of the constructor; each call returns a new factory.
   */
  public static GetEnteredRegionsUseCase_Factory create(
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider,
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<AvailableRegionsManager> availableRegionsManagerProvider,
      Provider<DisneyLocationEventLogger> eventLoggerProvider,
      Provider<RegionMapper> regionMapperProvider) {
    return new GetEnteredRegionsUseCase_Factory(enteredRegionsSavedPrefsProvider, disneyLocationManagerProvider, availableRegionsManagerProvider, eventLoggerProvider, regionMapperProvider);
  }

  /**
   * Builds directly from ready dependencies, with no providers involved; arguments follow the
   * constructor order: saved prefs, location manager, available regions manager, event logger,
   * mapper.
   */
  public static GetEnteredRegionsUseCase newGetEnteredRegionsUseCase(
      UsersEnteredRegionsSavedPrefs enteredRegionsSavedPrefs,
      DisneyLocationManager disneyLocationManager, AvailableRegionsManager availableRegionsManager,
      DisneyLocationEventLogger eventLogger, RegionMapper regionMapper) {
    return new GetEnteredRegionsUseCase(enteredRegionsSavedPrefs, disneyLocationManager, availableRegionsManager, eventLogger, regionMapper);
  }

  public static GetEnteredRegionsUseCase provideInstance(
      Provider<UsersEnteredRegionsSavedPrefs> enteredRegionsSavedPrefsProvider,
      Provider<DisneyLocationManager> disneyLocationManagerProvider,
      Provider<AvailableRegionsManager> availableRegionsManagerProvider,
      Provider<DisneyLocationEventLogger> eventLoggerProvider,
      Provider<RegionMapper> regionMapperProvider) {
    // Each provider is queried once per call, left to right, so a provider that throws stops
    // construction before later providers are touched.
    return new GetEnteredRegionsUseCase(enteredRegionsSavedPrefsProvider.get(), disneyLocationManagerProvider.get(), availableRegionsManagerProvider.get(), eventLoggerProvider.get(), regionMapperProvider.get());
  }
}
