/*
 * Builds AvailableRegionsRoom objects for Dagger from a RegionsDao provider and a
 * RegionsRoomMapper provider. get goes through provideInstance, which reads both providers and
 * calls the constructor. newAvailableRegionsRoom takes ready values instead. No instance is kept,
 * so each get call yields a new AvailableRegionsRoom.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access;

import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsRoomMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AvailableRegionsRoom_Factory implements Factory<AvailableRegionsRoom> {
  private final Provider<RegionsDao> daoProvider;

  private final Provider<RegionsRoomMapper> mapperProvider;

  public AvailableRegionsRoom_Factory(Provider<RegionsDao> daoProvider,
      Provider<RegionsRoomMapper> mapperProvider) {
    this.daoProvider = daoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public AvailableRegionsRoom get() {
    // Both providers are read on each call, so the DAO and mapper given to each new object come
    // from whatever the providers return at that moment.
    return provideInstance(daoProvider, mapperProvider);
  }

  public static AvailableRegionsRoom_Factory create(Provider<RegionsDao> daoProvider,
      Provider<RegionsRoomMapper> mapperProvider) {
    return new AvailableRegionsRoom_Factory(daoProvider, mapperProvider);
  }

  public static AvailableRegionsRoom newAvailableRegionsRoom(RegionsDao dao,
      RegionsRoomMapper mapper) {
    // Argument order matches the AvailableRegionsRoom constructor: DAO first, then mapper.
    return new AvailableRegionsRoom(dao, mapper);
  }

  public static AvailableRegionsRoom provideInstance(Provider<RegionsDao> daoProvider,
      Provider<RegionsRoomMapper> mapperProvider) {
    return new AvailableRegionsRoom(daoProvider.get(), mapperProvider.get());
  }
}
