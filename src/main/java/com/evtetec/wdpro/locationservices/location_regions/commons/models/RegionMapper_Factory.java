/*
 * Hands out new RegionMapper objects, which take no constructor arguments; create() returns one
 * shared factory, while get() and provideInstance() still build a fresh mapper per call.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models;

import dagger.internal.Factory;

public final class RegionMapper_Factory implements Factory<RegionMapper> {
  private static final RegionMapper_Factory INSTANCE = new RegionMapper_Factory();

  public static RegionMapper_Factory create() {
    return INSTANCE;
  }

  public static RegionMapper newRegionMapper() {
    return new RegionMapper();
  }

  public static RegionMapper provideInstance() {
    return new RegionMapper();
  }

  @Override
  public RegionMapper get() {
    return provideInstance();
  }
}
