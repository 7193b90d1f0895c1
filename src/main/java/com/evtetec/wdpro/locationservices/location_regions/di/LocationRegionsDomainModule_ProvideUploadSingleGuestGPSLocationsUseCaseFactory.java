/*
 * Supplies the use case that takes UploadSingleGuestGPSLocationsRequestParams and answers with a
 * BaseServiceResponse, built by LocationRegionsDomainModule from an
 * UploadSingleGuestGPSLocationsRepository. get() hands the stored provider to provideInstance,
 * which resolves the repository and calls the proxy method; that method calls the module and
 * rejects a null result. Every get() builds anew, since this class keeps no instance.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationsRepository;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.model.UploadSingleGuestGPSLocationsRequestParams;
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase;
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseServiceResponse;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Unlike the other two domain factories, the response side here is the shared BaseServiceResponse
 * type rather than a dedicated DTO.
 */
public final class LocationRegionsDomainModule_ProvideUploadSingleGuestGPSLocationsUseCaseFactory implements Factory<BaseIOUseCase<UploadSingleGuestGPSLocationsRequestParams, BaseServiceResponse>> {
  private final LocationRegionsDomainModule module;

  private final Provider<UploadSingleGuestGPSLocationsRepository> repoProvider;

  public LocationRegionsDomainModule_ProvideUploadSingleGuestGPSLocationsUseCaseFactory(
      LocationRegionsDomainModule module,
      Provider<UploadSingleGuestGPSLocationsRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  public static LocationRegionsDomainModule_ProvideUploadSingleGuestGPSLocationsUseCaseFactory create(
      LocationRegionsDomainModule module,
      Provider<UploadSingleGuestGPSLocationsRepository> repoProvider) {
    return new LocationRegionsDomainModule_ProvideUploadSingleGuestGPSLocationsUseCaseFactory(module, repoProvider);
  }

  /**
   * Calls repoProvider.get() once per invocation; if the provider throws, the module method is
   * never called.
   */
  public static BaseIOUseCase<UploadSingleGuestGPSLocationsRequestParams, BaseServiceResponse> provideInstance(
      LocationRegionsDomainModule module,
      Provider<UploadSingleGuestGPSLocationsRepository> repoProvider) {
    return proxyProvideUploadSingleGuestGPSLocationsUseCase(module, repoProvider.get());
  }

  /**
   * Throws NullPointerException with this message if the module returns null; the repository
   * argument itself is not checked.
   */
  public static BaseIOUseCase<UploadSingleGuestGPSLocationsRequestParams, BaseServiceResponse> proxyProvideUploadSingleGuestGPSLocationsUseCase(
      LocationRegionsDomainModule instance, UploadSingleGuestGPSLocationsRepository repo) {
    return Objects.requireNonNull(instance.provideUploadSingleGuestGPSLocationsUseCase(repo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseIOUseCase<UploadSingleGuestGPSLocationsRequestParams, BaseServiceResponse> get() {
    return provideInstance(module, repoProvider);
  }
}
