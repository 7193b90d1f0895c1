/*
 * Hands out one shared factory object. Its get(), like both static helpers, builds a fresh
 * RemoteConfigDTOMapper through the no-argument constructor, so no mapper is cached or reused.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper;

public final class RemoteConfigDTOMapper_Factory implements dagger.internal.Factory<RemoteConfigDTOMapper> {
  private static final RemoteConfigDTOMapper_Factory INSTANCE = new RemoteConfigDTOMapper_Factory();

  public static RemoteConfigDTOMapper_Factory create() {
    return INSTANCE;
  }

  public static RemoteConfigDTOMapper newRemoteConfigDTOMapper() {
    return new RemoteConfigDTOMapper();
  }

  public static RemoteConfigDTOMapper provideInstance() {
    return new RemoteConfigDTOMapper();
  }

  @Override
  public RemoteConfigDTOMapper get() {
    return provideInstance();
  }
}
