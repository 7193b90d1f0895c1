/*
 * Supplies the use case that takes AvailableRegionsRequestParams and yields AvailableRegionsDTO,
 * built by LocationRegionsDomainModule from an AvailableRegionsRepository. get() resolves the
 * repository provider, passes the repository to the module through the proxy method, and rejects a
 * null result. Nothing is cached here, so each get() returns whatever the module builds for a
 * freshly resolved repository.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepository;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsDTO;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.model.AvailableRegionsRequestParams;
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * The Factory type argument is the generic BaseIOUseCase type, not a concrete class, so callers
 * see only the request and response types.
 */
public final class LocationRegionsDomainModule_ProvideGetAvailableRegionsUseCaseFactory implements Factory<BaseIOUseCase<AvailableRegionsRequestParams, AvailableRegionsDTO>> {
  private final LocationRegionsDomainModule module;

  private final Provider<AvailableRegionsRepository> repoProvider;

  /**
   * Stores both references unchecked; a null repoProvider only fails when get() calls
   * repoProvider.get().
   */
  public LocationRegionsDomainModule_ProvideGetAvailableRegionsUseCaseFactory(
      LocationRegionsDomainModule module, Provider<AvailableRegionsRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  public static LocationRegionsDomainModule_ProvideGetAvailableRegionsUseCaseFactory create(
      LocationRegionsDomainModule module, Provider<AvailableRegionsRepository> repoProvider) {
    return new LocationRegionsDomainModule_ProvideGetAvailableRegionsUseCaseFactory(module, repoProvider);
  }

  public static BaseIOUseCase<AvailableRegionsRequestParams, AvailableRegionsDTO> provideInstance(
      LocationRegionsDomainModule module, Provider<AvailableRegionsRepository> repoProvider) {
    return proxyProvideGetAvailableRegionsUseCase(module, repoProvider.get());
  }

  /**
   * If provideGetAvailableRegionsUseCase returns null, Objects.requireNonNull throws
   * NullPointerException carrying this message instead of passing null on.
   */
  public static BaseIOUseCase<AvailableRegionsRequestParams, AvailableRegionsDTO> proxyProvideGetAvailableRegionsUseCase(
      LocationRegionsDomainModule instance, AvailableRegionsRepository repo) {
    return Objects.requireNonNull(instance.provideGetAvailableRegionsUseCase(repo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseIOUseCase<AvailableRegionsRequestParams, AvailableRegionsDTO> get() {
    return provideInstance(module, repoProvider);
  }
}
