/*
 * Supplies an AvatarSorter to dependency injection by handing a DefaultAvatarSorter from its
 * provider to the module's providesAvatarSorter method. get() delegates to the static
 * provideInstance, which resolves the provider on every call and passes the result through
 * proxyProvidesAvatarSorter. create() builds a factory from the module and the provider.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.profile_ui.model.AvatarSorter;
import com.evtetec.wdpro.profile_ui.model.DefaultAvatarSorter;

import com.google.common.base.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileUIModule_ProvidesAvatarSorterFactory implements Factory<AvatarSorter> {
  public final ProfileUIModule module;

  public final Provider<DefaultAvatarSorter> sorterProvider;

  public ProfileUIModule_ProvidesAvatarSorterFactory(ProfileUIModule module,
      Provider<DefaultAvatarSorter> sorterProvider) {
    this.module = module;
    this.sorterProvider = sorterProvider;
  }

  @Override
  public AvatarSorter get() {
    return provideInstance(module, sorterProvider);
  }

  public static AvatarSorter provideInstance(ProfileUIModule module,
      Provider<DefaultAvatarSorter> sorterProvider) {
    return proxyProvidesAvatarSorter(module, sorterProvider.get());
  }

  public static ProfileUIModule_ProvidesAvatarSorterFactory create(ProfileUIModule module,
      Provider<DefaultAvatarSorter> sorterProvider) {
    return new ProfileUIModule_ProvidesAvatarSorterFactory(module, sorterProvider);
  }

  public static AvatarSorter proxyProvidesAvatarSorter(ProfileUIModule instance,
      DefaultAvatarSorter sorter) {
    AvatarSorter avatarSorter = instance.providesAvatarSorter(sorter);
    // A null returned by the module method stops here with a NullPointerException carrying this
    // message, so it never reaches the injection site.
    Preconditions.checkNotNull(avatarSorter, "Cannot return null from a non-@Nullable @Provides method");
    return avatarSorter;
  }
}
