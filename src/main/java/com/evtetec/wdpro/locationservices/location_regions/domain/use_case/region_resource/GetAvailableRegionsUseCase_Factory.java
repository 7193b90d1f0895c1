/*
 * Produces GetAvailableRegionsUseCase objects for Dagger from an AvailableRegionsRepository
 * provider. get goes through provideInstance, which resolves the repository once per call and
 * builds a new use case around it.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAvailableRegionsUseCase_Factory implements Factory<GetAvailableRegionsUseCase> {
  private final Provider<AvailableRegionsRepository> repoProvider;

  public GetAvailableRegionsUseCase_Factory(
      Provider<AvailableRegionsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAvailableRegionsUseCase get() {
    return provideInstance(repoProvider);
  }

  public static GetAvailableRegionsUseCase_Factory create(
      Provider<AvailableRegionsRepository> repoProvider) {
    return new GetAvailableRegionsUseCase_Factory(repoProvider);
  }

  public static GetAvailableRegionsUseCase newGetAvailableRegionsUseCase(
      AvailableRegionsRepository repo) {
    return new GetAvailableRegionsUseCase(repo);
  }

  /**
   * Both get and static callers end here; a fresh use case is returned each time, while the
   * repository it receives depends on the provider's scope.
   */
  public static GetAvailableRegionsUseCase provideInstance(
      Provider<AvailableRegionsRepository> repoProvider) {
    return new GetAvailableRegionsUseCase(repoProvider.get());
  }
}
