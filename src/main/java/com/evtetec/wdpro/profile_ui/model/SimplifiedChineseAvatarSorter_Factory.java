/*
 * Supplies SimplifiedChineseAvatarSorter objects for Dagger through one shared factory instance;
 * get() and both static builders each construct a new sorter with no arguments, so no sorter is
 * cached or reused.
 */
package com.evtetec.wdpro.profile_ui.model;

import dagger.internal.Factory;

public final class SimplifiedChineseAvatarSorter_Factory implements Factory<SimplifiedChineseAvatarSorter> {
  public static final SimplifiedChineseAvatarSorter_Factory INSTANCE = new SimplifiedChineseAvatarSorter_Factory();

  public static SimplifiedChineseAvatarSorter_Factory create() {
    return INSTANCE;
  }

  public static SimplifiedChineseAvatarSorter newSimplifiedChineseAvatarSorter() {
    return new SimplifiedChineseAvatarSorter();
  }

  @Override
  public SimplifiedChineseAvatarSorter get() {
    return provideInstance();
  }

  public static SimplifiedChineseAvatarSorter provideInstance() {
    return new SimplifiedChineseAvatarSorter();
  }
}
