/*
 * Produces UploadSingleGuestGPSLocationsUseCase objects for Dagger from a single repository
 * provider: create wraps the provider, and get delegates to provideInstance, which resolves the
 * repository and passes it to the use case constructor.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.input_resource;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the provider rather than a repository, so the repository is looked up again on each get
 * and each call returns a new use case.
 */
public final class UploadSingleGuestGPSLocationsUseCase_Factory implements Factory<UploadSingleGuestGPSLocationsUseCase> {
  private final Provider<UploadSingleGuestGPSLocationsRepository> repoProvider;

  public UploadSingleGuestGPSLocationsUseCase_Factory(
      Provider<UploadSingleGuestGPSLocationsRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public UploadSingleGuestGPSLocationsUseCase get() {
    return provideInstance(repoProvider);
  }

  public static UploadSingleGuestGPSLocationsUseCase_Factory create(
      Provider<UploadSingleGuestGPSLocationsRepository> repoProvider) {
    return new UploadSingleGuestGPSLocationsUseCase_Factory(repoProvider);
  }

  /**
   * Direct construction path for callers already holding a repository; no provider is involved.
   */
  public static UploadSingleGuestGPSLocationsUseCase newUploadSingleGuestGPSLocationsUseCase(
      UploadSingleGuestGPSLocationsRepository repo) {
    return new UploadSingleGuestGPSLocationsUseCase(repo);
  }

  public static UploadSingleGuestGPSLocationsUseCase provideInstance(
      Provider<UploadSingleGuestGPSLocationsRepository> repoProvider) {
    return new UploadSingleGuestGPSLocationsUseCase(repoProvider.get());
  }
}
