/*
 * Supplies the RegionsRoomMapper from the module's no-argument provideRegionsRoomMapper. The call
 * passes through get() and provideInstance to the static proxy, which alone calls the module and
 * rejects null.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsRoomMapper;

import dagger.internal.Factory;

import java.util.Objects;

public final class LocationRegionsStorageModule_ProvideRegionsRoomMapperFactory implements Factory<RegionsRoomMapper> {
  private final LocationRegionsStorageModule module;

  public LocationRegionsStorageModule_ProvideRegionsRoomMapperFactory(
      LocationRegionsStorageModule module) {
    this.module = module;
  }

  @Override
  public RegionsRoomMapper get() {
    return provideInstance(module);
  }

  public static LocationRegionsStorageModule_ProvideRegionsRoomMapperFactory create(
      LocationRegionsStorageModule module) {
    return new LocationRegionsStorageModule_ProvideRegionsRoomMapperFactory(module);
  }

  public static RegionsRoomMapper provideInstance(LocationRegionsStorageModule module) {
    return proxyProvideRegionsRoomMapper(module);
  }

  public static RegionsRoomMapper proxyProvideRegionsRoomMapper(
      LocationRegionsStorageModule instance) {
    // Each get() calls the module again; a null return throws a NullPointerException with this
    // message instead of reaching whatever injects the mapper.
    return Objects.requireNonNull(instance.provideRegionsRoomMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
