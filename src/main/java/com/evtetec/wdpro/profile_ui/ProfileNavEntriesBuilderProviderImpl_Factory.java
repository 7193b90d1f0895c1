/*
 * Dagger factory for ProfileNavEntriesBuilderProviderImpl. It holds providers for the plugin
 * provider and the authentication manager and passes what they return into the constructor. get()
 * creates a new instance on every call; no instance is cached in this class.
 */
package com.evtetec.wdpro.profile_ui;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileNavEntriesBuilderProviderImpl_Factory implements Factory<ProfileNavEntriesBuilderProviderImpl> {
  public final Provider<ProfilePluginProvider> profilePluginProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public ProfileNavEntriesBuilderProviderImpl_Factory(
      Provider<ProfilePluginProvider> profilePluginProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {  
    this.profilePluginProvider = profilePluginProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public ProfileNavEntriesBuilderProviderImpl get() {  
    // Resolves both providers at call time, plugin provider first and then authentication manager,
    // so each call sees whatever those providers currently return.
    return provideInstance(profilePluginProvider, authenticationManagerProvider);
  }

  public static ProfileNavEntriesBuilderProviderImpl provideInstance(
      Provider<ProfilePluginProvider> profilePluginProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new ProfileNavEntriesBuilderProviderImpl(profilePluginProvider.get(), authenticationManagerProvider.get());
  }

  public static ProfileNavEntriesBuilderProviderImpl_Factory create(
      Provider<ProfilePluginProvider> profilePluginProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {  
    return new ProfileNavEntriesBuilderProviderImpl_Factory(profilePluginProvider, authenticationManagerProvider);
  }

  /**
   * Builds directly from already-resolved dependencies, bypassing the providers entirely.
   */
  public static ProfileNavEntriesBuilderProviderImpl newProfileNavEntriesBuilderProviderImpl(
      ProfilePluginProvider profilePluginProvider,
      AuthenticationManager authenticationManager) {
    return new ProfileNavEntriesBuilderProviderImpl(profilePluginProvider, authenticationManager);
  }
}
