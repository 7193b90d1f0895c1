/*
 * Builds AvailableRegionsManagerImpl objects for Dagger from four providers: a date-time helper,
 * the use case that gets available regions, a data access object typed on AvailableRegionsData and
 * Unit, and a data mapper. create wraps the providers in a factory, get hands them to
 * provideInstance, and provideInstance pulls one value from each provider and calls the
 * constructor. newAvailableRegionsManagerImpl does the same with values already in hand. Nothing
 * is cached here, so every get call constructs a new manager, and any sharing of the dependencies
 * is up to the providers themselves.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource;

import kotlin.Unit;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData;
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource.GetAvailableRegionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AvailableRegionsManagerImpl_Factory implements Factory<AvailableRegionsManagerImpl> {
  // The four fields hold providers, not dependency values, so each dependency is resolved again on
  // every get call rather than once when the factory is built.
  private final Provider<DateTimeHelper> dateTimeHelperProvider;

  private final Provider<GetAvailableRegionsUseCase> getAvailableRegionsUseCaseProvider;

  private final Provider<DataAccess<AvailableRegionsData, Unit>> dataAccessProvider;

  private final Provider<AvailableRegionsDataMapper> mapperProvider;

  public AvailableRegionsManagerImpl_Factory(
      Provider<DateTimeHelper> dateTimeHelperProvider,
      Provider<GetAvailableRegionsUseCase> getAvailableRegionsUseCaseProvider,
      Provider<DataAccess<AvailableRegionsData, Unit>> dataAccessProvider,
      Provider<AvailableRegionsDataMapper> mapperProvider) {
    this.dateTimeHelperProvider = dateTimeHelperProvider;
    this.getAvailableRegionsUseCaseProvider = getAvailableRegionsUseCaseProvider;
    this.dataAccessProvider = dataAccessProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AvailableRegionsManagerImpl get() {
    // Delegates to the static path so that Dagger-driven creation and direct static calls build
    // the manager the same way.
    return provideInstance(dateTimeHelperProvider, getAvailableRegionsUseCaseProvider, dataAccessProvider, mapperProvider);
  }

  public static AvailableRegionsManagerImpl_Factory create(
      Provider<DateTimeHelper> dateTimeHelperProvider,
      Provider<GetAvailableRegionsUseCase> getAvailableRegionsUseCaseProvider,
      Provider<DataAccess<AvailableRegionsData, Unit>> dataAccessProvider,
      Provider<AvailableRegionsDataMapper> mapperProvider) {
    // Only stores the providers; none of them is called until get runs.
    return new AvailableRegionsManagerImpl_Factory(dateTimeHelperProvider, getAvailableRegionsUseCaseProvider, dataAccessProvider, mapperProvider);
  }

  public static AvailableRegionsManagerImpl newAvailableRegionsManagerImpl(
      DateTimeHelper dateTimeHelper, GetAvailableRegionsUseCase getAvailableRegionsUseCase,
      DataAccess<AvailableRegionsData, Unit> dataAccess, AvailableRegionsDataMapper mapper) {
    // Argument order must match the AvailableRegionsManagerImpl constructor: helper, use case,
    // data access, mapper.
    return new AvailableRegionsManagerImpl(dateTimeHelper, getAvailableRegionsUseCase, dataAccess, mapper);
  }

  public static AvailableRegionsManagerImpl provideInstance(
      Provider<DateTimeHelper> dateTimeHelperProvider,
      Provider<GetAvailableRegionsUseCase> getAvailableRegionsUseCaseProvider,
      Provider<DataAccess<AvailableRegionsData, Unit>> dataAccessProvider,
      Provider<AvailableRegionsDataMapper> mapperProvider) {
    // Each provider's get is called once here, in constructor-argument order, so a provider that
    // builds a fresh object gives this manager its own instance.
    return new AvailableRegionsManagerImpl(dateTimeHelperProvider.get(), getAvailableRegionsUseCaseProvider.get(), dataAccessProvider.get(), mapperProvider.get());
  }
}
