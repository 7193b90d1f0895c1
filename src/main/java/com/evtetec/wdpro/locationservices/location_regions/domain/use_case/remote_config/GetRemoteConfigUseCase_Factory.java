/*
 * Produces GetRemoteConfigUseCase objects for Dagger from a RemoteConfigRepository provider.
 * create wraps the provider, and get delegates to provideInstance, which resolves the repository
 * and constructs the use case.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRemoteConfigUseCase_Factory implements Factory<GetRemoteConfigUseCase> {
  private final Provider<RemoteConfigRepository> repoProvider;

  public GetRemoteConfigUseCase_Factory(Provider<RemoteConfigRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetRemoteConfigUseCase get() {
    return provideInstance(repoProvider);
  }

  public static GetRemoteConfigUseCase_Factory create(
      Provider<RemoteConfigRepository> repoProvider) {
    return new GetRemoteConfigUseCase_Factory(repoProvider);
  }

  /**
   * Builds from an already resolved repository and bypasses the provider, so no lookup happens.
   */
  public static GetRemoteConfigUseCase newGetRemoteConfigUseCase(RemoteConfigRepository repo) {
    return new GetRemoteConfigUseCase(repo);
  }

  public static GetRemoteConfigUseCase provideInstance(
      Provider<RemoteConfigRepository> repoProvider) {
    return new GetRemoteConfigUseCase(repoProvider.get());
  }
}
