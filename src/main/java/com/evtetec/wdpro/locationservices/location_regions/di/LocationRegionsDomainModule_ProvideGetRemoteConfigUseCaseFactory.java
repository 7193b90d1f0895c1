/*
 * Supplies the use case that maps RemoteConfigRequestParams to ClientConfigDTO, built by
 * LocationRegionsDomainModule from a RemoteConfigRepository. get() passes the stored provider to
 * provideInstance, which resolves the repository and calls the proxy method. That method calls the
 * module and rejects a null result. No instance is kept between calls.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepository;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRequestParams;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO;
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsDomainModule_ProvideGetRemoteConfigUseCaseFactory implements Factory<BaseIOUseCase<RemoteConfigRequestParams, ClientConfigDTO>> {
  private final LocationRegionsDomainModule module;

  private final Provider<RemoteConfigRepository> repoProvider;

  public LocationRegionsDomainModule_ProvideGetRemoteConfigUseCaseFactory(
      LocationRegionsDomainModule module, Provider<RemoteConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  public static LocationRegionsDomainModule_ProvideGetRemoteConfigUseCaseFactory create(
      LocationRegionsDomainModule module, Provider<RemoteConfigRepository> repoProvider) {
    return new LocationRegionsDomainModule_ProvideGetRemoteConfigUseCaseFactory(module, repoProvider);
  }

  /**
   * Resolves the repository exactly once per call; an exception from repoProvider.get() propagates
   * before the module is reached.
   */
  public static BaseIOUseCase<RemoteConfigRequestParams, ClientConfigDTO> provideInstance(
      LocationRegionsDomainModule module, Provider<RemoteConfigRepository> repoProvider) {
    return proxyProvideGetRemoteConfigUseCase(module, repoProvider.get());
  }

  /**
   * Usable with an already-resolved repository. The repository is passed through unchecked, and
   * only a null return from the module is rejected, with a NullPointerException.
   */
  public static BaseIOUseCase<RemoteConfigRequestParams, ClientConfigDTO> proxyProvideGetRemoteConfigUseCase(
      LocationRegionsDomainModule instance, RemoteConfigRepository repo) {
    return Objects.requireNonNull(instance.provideGetRemoteConfigUseCase(repo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseIOUseCase<RemoteConfigRequestParams, ClientConfigDTO> get() {
    return provideInstance(module, repoProvider);
  }
}
