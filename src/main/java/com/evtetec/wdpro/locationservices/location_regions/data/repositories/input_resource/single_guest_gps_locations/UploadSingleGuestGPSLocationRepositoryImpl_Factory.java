/*
 * Wires an UploadSingleGuestGPSLocationRepositoryImpl from an API client and a request mapper. The
 * constructor or create() stores the two providers; get() forwards them to provideInstance, which
 * resolves both and calls the repository constructor, so every get() yields a new repository.
 * newUploadSingleGuestGPSLocationRepositoryImpl serves callers that already hold resolved
 * instances.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.DTOToUploadSingleGuestGPSRequestMapper;
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadSingleGuestGPSLocationRepositoryImpl_Factory implements Factory<UploadSingleGuestGPSLocationRepositoryImpl> {
  private final Provider<LocationRegionsApiClient> apiClientProvider;

  private final Provider<DTOToUploadSingleGuestGPSRequestMapper> requestMapperProvider;

  public UploadSingleGuestGPSLocationRepositoryImpl_Factory(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<DTOToUploadSingleGuestGPSRequestMapper> requestMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.requestMapperProvider = requestMapperProvider;
  }

  public static UploadSingleGuestGPSLocationRepositoryImpl_Factory create(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<DTOToUploadSingleGuestGPSRequestMapper> requestMapperProvider) {
    return new UploadSingleGuestGPSLocationRepositoryImpl_Factory(apiClientProvider, requestMapperProvider);
  }

  /**
   * Performs no lookup; the given arguments go straight to the constructor in the same order.
   */
  public static UploadSingleGuestGPSLocationRepositoryImpl newUploadSingleGuestGPSLocationRepositoryImpl(
      LocationRegionsApiClient apiClient,
      DTOToUploadSingleGuestGPSRequestMapper requestMapper) {
    return new UploadSingleGuestGPSLocationRepositoryImpl(apiClient, requestMapper);
  }

  /**
   * Both providers are queried on every call, API client first; two get() calls therefore mean
   * four provider lookups and two separate repositories, unless the providers themselves return
   * shared objects.
   */
  public static UploadSingleGuestGPSLocationRepositoryImpl provideInstance(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<DTOToUploadSingleGuestGPSRequestMapper> requestMapperProvider) {
    return new UploadSingleGuestGPSLocationRepositoryImpl(apiClientProvider.get(), requestMapperProvider.get());
  }

  @Override
  public UploadSingleGuestGPSLocationRepositoryImpl get() {
    return provideInstance(apiClientProvider, requestMapperProvider);
  }
}
