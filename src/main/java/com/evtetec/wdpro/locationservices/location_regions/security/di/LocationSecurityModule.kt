/*
 * Dagger module that binds the KeyStoreManager interface to the injected KeyStoreManagerImpl. The
 * binding is held as one instance within a singleton-scoped component.
 */
package com.evtetec.wdpro.locationservices.location_regions.security.di

import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocationSecurityModule {

  @Provides
  @Singleton
  fun provideKeyStoreManager(
    keyStoreManagerImpl: KeyStoreManagerImpl
  ): KeyStoreManager = keyStoreManagerImpl

}
