/*
 * Factory that supplies DefaultAvatarSorter instances. The shared INSTANCE holds no state, and
 * get, provideInstance and newDefaultAvatarSorter each construct a fresh sorter.
 */
package com.evtetec.wdpro.profile_ui.model;

import dagger.internal.Factory;

public final class DefaultAvatarSorter_Factory implements Factory<DefaultAvatarSorter> {
  public static final DefaultAvatarSorter_Factory INSTANCE = new DefaultAvatarSorter_Factory();

  @Override
  public DefaultAvatarSorter get() {
    return provideInstance();
  }

  public static DefaultAvatarSorter provideInstance() {
    return new DefaultAvatarSorter();
  }

  public static DefaultAvatarSorter_Factory create() {
    return INSTANCE;
  }

  public static DefaultAvatarSorter newDefaultAvatarSorter() {
    return new DefaultAvatarSorter();
  }
}
