/*
 * Builds the default remote config pieces from one device-info input. DeviceInfo goes into the
 * holder provider implementation, and both the generator services and the generator data then take
 * that holder provider. The generator data also takes a mapper, which needs no inputs. Every
 * method here is marked @Singleton, so an injector that honours that scope shares one holder
 * provider between its two consumers.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProviderImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorDataMapper
import com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config.default_config_generator.DefaultRemoteConfigGeneratorServices
import javax.inject.Singleton

/**
 * Provides default remote config generator services dependency.
 */
class LocaleRegionsDefaultRemoteConfigGeneratorModule {

    /**
     * Depends only on the holder provider, so it works from the same device-based defaults as the
     * generator data built below.
     */
    @Singleton
    fun provideDefaultRemoteConfigGenerator(
        holderProvider: DefaultRemoteConfigHolderProvider
    ) = DefaultRemoteConfigGeneratorServices(
        holderProvider = holderProvider
    )

    @Singleton
    fun provideDefaultRemoteConfigGeneratorData(
        holderProvider: DefaultRemoteConfigHolderProvider,
        mapper: DefaultRemoteConfigGeneratorDataMapper
    ): DefaultRemoteConfigGeneratorData {
        return DefaultRemoteConfigGeneratorData(
            holderProvider = holderProvider,
            mapper = mapper
        )
    }

    @Singleton
    fun provideDefaultRemoteConfigGeneratorDataMapper() =
        DefaultRemoteConfigGeneratorDataMapper()

    /**
     * Returned as the interface type, so its consumers never depend on the Impl class. This is the
     * only place DeviceInfo enters the chain.
     */
    @Singleton
    fun provideDefaultRemoteConfigHolderProvider(
        deviceInfo: DeviceInfo
    ): DefaultRemoteConfigHolderProvider {
        return DefaultRemoteConfigHolderProviderImpl(
            deviceInfo = deviceInfo
        )
    }

}
