/*
 * Builds the HTTP client for the location regions service. One Gson builder, with an adapter
 * factory for Optional values, feeds both the request encoder and the response decoder. An auth
 * interceptor is then chosen. All of these are handed, together with the environment and device
 * time, to LocationRegionsApiClientImpl, which is returned behind its interface.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import com.google.common.base.Optional
import com.evtetec.wdpro.httpclient.Decoder
import com.evtetec.wdpro.httpclient.Encoder
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.Interceptor
import com.evtetec.wdpro.httpclient.OptionalTypeAdapterFactory
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClientImpl
import com.evtetec.wdpro.locationservices.location_regions.services.environment.LocationRegionsEnvironment
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth
import com.evtetec.wdpro.ma_auth_http_client.DisneyMagicAccessAuthInterceptor
import javax.inject.Named
import javax.inject.Singleton
import com.google.gson.GsonBuilder

class LocationRegionsApiClientModule {
    @Singleton
    fun provideApiClient(
        httpApiClient: HttpApiClient,
        environment: LocationRegionsEnvironment,
        deviceTime: DeviceTime,
        @Named(LocationRegionsAuthModule.LOCATION_REGIONS_AUTH_INTERCEPTOR) authInterceptor: Optional<Interceptor>,
        authProvider: DisneyMagicAccessAuth
    ): LocationRegionsApiClient {
        // The builder itself, not a built Gson, is what goes to the encoder and the decoder, so
        // both use whatever adapters are registered here.
        val gson = GsonBuilder().apply {
            registerTypeAdapterFactory(OptionalTypeAdapterFactory())
        }

        val encoder = Encoder.GsonEncoder(gson)
        val decoder = Decoder.GsonDecoder(gson)

        // Use the bound auth interceptor when present, otherwise fall back to the magic access one.
        val interceptor: Interceptor = if (authInterceptor.isPresent()) authInterceptor.get()
            else DisneyMagicAccessAuthInterceptor(authProvider)

        // The return type is LocationRegionsApiClient, so callers see only the interface and never
        // the interceptor choice made above.
        return LocationRegionsApiClientImpl(
            httpApiClient = httpApiClient,
            environment = environment,
            decoder = decoder,
            encoder = encoder,
            deviceTime = deviceTime,
            interceptor = interceptor
        )
    }
}
