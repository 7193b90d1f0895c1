/*
 * Builds RemoteConfigRepositoryImpl from five collaborators: the API client, a
 * RemoteConfigDTOMapper, RemoteConfigSharedPrefs storage, a RemoteConfigDataMapper and a
 * SourceMapper. The factory keeps one provider per collaborator. get() hands them to
 * provideInstance, which resolves each one and calls the repository constructor, yielding a new
 * repository per call. newRemoteConfigRepositoryImpl performs the same construction for callers
 * that already hold resolved objects.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config;

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.SourceMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs;
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigRepositoryImpl_Factory implements Factory<RemoteConfigRepositoryImpl> {
  private final Provider<LocationRegionsApiClient> apiClientProvider;

  private final Provider<RemoteConfigDTOMapper> clientConfigDTOMapperProvider;

  private final Provider<RemoteConfigSharedPrefs> sharedPrefsProvider;

  private final Provider<RemoteConfigDataMapper> mapperProvider;

  private final Provider<SourceMapper> sourceMapperProvider;

  /**
   * Only stores the providers; none of them is called until get() or provideInstance runs.
   */
  public RemoteConfigRepositoryImpl_Factory(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<RemoteConfigDTOMapper> clientConfigDTOMapperProvider,
      Provider<RemoteConfigSharedPrefs> sharedPrefsProvider,
      Provider<RemoteConfigDataMapper> mapperProvider,
      Provider<SourceMapper> sourceMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.clientConfigDTOMapperProvider = clientConfigDTOMapperProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.mapperProvider = mapperProvider;
    this.sourceMapperProvider = sourceMapperProvider;
  }

  public static RemoteConfigRepositoryImpl_Factory create(
      Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<RemoteConfigDTOMapper> clientConfigDTOMapperProvider,
      Provider<RemoteConfigSharedPrefs> sharedPrefsProvider,
      Provider<RemoteConfigDataMapper> mapperProvider,
      Provider<SourceMapper> sourceMapperProvider) {
    return new RemoteConfigRepositoryImpl_Factory(apiClientProvider, clientConfigDTOMapperProvider, sharedPrefsProvider, mapperProvider, sourceMapperProvider);
  }

  /**
   * The parameter order is client, DTO mapper, shared prefs, data mapper, then source mapper, and
   * it must follow the repository constructor; all five types differ, so a misordering fails to
   * compile.
   */
  public static RemoteConfigRepositoryImpl newRemoteConfigRepositoryImpl(
      LocationRegionsApiClient apiClient,
      RemoteConfigDTOMapper clientConfigMapper, RemoteConfigSharedPrefs sharedPrefs,
      RemoteConfigDataMapper remoteConfigDataMapper, SourceMapper sourceMapper) {
    return new RemoteConfigRepositoryImpl(apiClient, clientConfigMapper, sharedPrefs, remoteConfigDataMapper, sourceMapper);
  }

  /**
   * Five provider get() calls are made per invocation, in argument order; nothing here checks
   * their results for null, so a null from any provider reaches the constructor unchanged.
   */
  public static RemoteConfigRepositoryImpl provideInstance(Provider<LocationRegionsApiClient> apiClientProvider,
      Provider<RemoteConfigDTOMapper> clientConfigDTOMapperProvider,
      Provider<RemoteConfigSharedPrefs> sharedPrefsProvider,
      Provider<RemoteConfigDataMapper> mapperProvider,
      Provider<SourceMapper> sourceMapperProvider) {
    return new RemoteConfigRepositoryImpl(apiClientProvider.get(), clientConfigDTOMapperProvider.get(), sharedPrefsProvider.get(), mapperProvider.get(), sourceMapperProvider.get());
  }

  /**
   * Calling get() twice yields two repositories and ten provider lookups, unless the providers
   * return shared objects.
   */
  @Override
  public RemoteConfigRepositoryImpl get() {
    return provideInstance(apiClientProvider, clientConfigDTOMapperProvider, sharedPrefsProvider, mapperProvider, sourceMapperProvider);
  }
}
