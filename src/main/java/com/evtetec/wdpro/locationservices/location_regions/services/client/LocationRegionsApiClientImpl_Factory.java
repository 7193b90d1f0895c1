/*
 * Builds LocationRegionsApiClientImpl objects for Dagger from seven providers: an HTTP client, the
 * environment, a decoder, an encoder, device time, an interceptor and controller configuration.
 * The constructor or create stores the providers once. Each call to get passes them to
 * provideInstance, which asks every provider for a value and hands the seven results to the client
 * constructor in a fixed order. newLocationRegionsApiClientImpl skips the providers for callers
 * that already hold the values.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client;

import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.Encoder;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.Interceptor;
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime;
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration;
import com.evtetec.wdpro.locationservices.location_regions.services.environment.LocationRegionsEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no client of its own, so every get builds a new one. Whether clients share their
 * dependencies depends only on what each provider returns.
 */
public final class LocationRegionsApiClientImpl_Factory implements Factory<LocationRegionsApiClientImpl> {
    /**
     * The seven provider fields are final and set once in the constructor. Their order mirrors the
     * client constructor's parameters.
     */
    private final Provider<HttpApiClient> httpApiClientProvider;
    private final Provider<LocationRegionsEnvironment> environmentProvider;
    private final Provider<Decoder> decoderProvider;
    private final Provider<Encoder> encoderProvider;
    private final Provider<DeviceTime> deviceTimeProvider;
    private final Provider<Interceptor> interceptorProvider;
    private final Provider<ControllerConfiguration> configProvider;

    /**
     * No argument is checked for null. A null provider shows up only later, as a
     * NullPointerException when get reaches it.
     */
    public LocationRegionsApiClientImpl_Factory(Provider<HttpApiClient> provider_httpApiClient, Provider<LocationRegionsEnvironment> provider_locationRegionsEnvironment, Provider<com.evtetec.wdpro.httpclient.Decoder> provider_decoder, Provider<com.evtetec.wdpro.httpclient.Encoder> provider_encoder, Provider<DeviceTime> provider_deviceTime, Provider<Interceptor> provider_interceptor, Provider<ControllerConfiguration> provider_controllerConfiguration) {
        this.httpApiClientProvider = provider_httpApiClient;
        this.environmentProvider = provider_locationRegionsEnvironment;
        this.decoderProvider = provider_decoder;
        this.encoderProvider = provider_encoder;
        this.deviceTimeProvider = provider_deviceTime;
        this.interceptorProvider = provider_interceptor;
        this.configProvider = provider_controllerConfiguration;
    }

    @Override
    public LocationRegionsApiClientImpl get() {
        // Delegates to the static method, so framework calls and direct calls share one
        // construction path.
        return provideInstance(this.httpApiClientProvider, this.environmentProvider, this.decoderProvider, this.encoderProvider, this.deviceTimeProvider, this.interceptorProvider, this.configProvider);
    }

    /**
     * Static entry point that does exactly what the constructor does.
     */
    public static LocationRegionsApiClientImpl_Factory create(Provider<HttpApiClient> provider_httpApiClient, Provider<LocationRegionsEnvironment> provider_locationRegionsEnvironment, Provider<com.evtetec.wdpro.httpclient.Decoder> provider_decoder, Provider<com.evtetec.wdpro.httpclient.Encoder> provider_encoder, Provider<DeviceTime> provider_deviceTime, Provider<Interceptor> provider_interceptor, Provider<ControllerConfiguration> provider_controllerConfiguration) {
        return new LocationRegionsApiClientImpl_Factory(provider_httpApiClient, provider_locationRegionsEnvironment, provider_decoder, provider_encoder, provider_deviceTime, provider_interceptor, provider_controllerConfiguration);
    }

    /**
     * Takes ready values instead of providers, so no provider is consulted. The arguments go
     * straight to the client constructor in the same order.
     */
    public static LocationRegionsApiClientImpl newLocationRegionsApiClientImpl(HttpApiClient httpApiClient, LocationRegionsEnvironment locationRegionsEnvironment, com.evtetec.wdpro.httpclient.Decoder decoder, com.evtetec.wdpro.httpclient.Encoder encoder, DeviceTime deviceTime, Interceptor interceptor, ControllerConfiguration controllerConfiguration) {
        return new LocationRegionsApiClientImpl(httpApiClient, locationRegionsEnvironment, decoder, encoder, deviceTime, interceptor, controllerConfiguration);
    }

    public static LocationRegionsApiClientImpl provideInstance(Provider<HttpApiClient> provider_httpApiClient, Provider<LocationRegionsEnvironment> provider_locationRegionsEnvironment, Provider<com.evtetec.wdpro.httpclient.Decoder> provider_decoder, Provider<com.evtetec.wdpro.httpclient.Encoder> provider_encoder, Provider<DeviceTime> provider_deviceTime, Provider<Interceptor> provider_interceptor, Provider<ControllerConfiguration> provider_controllerConfiguration) {
        // Java evaluates arguments left to right, so the providers are asked in order, from the
        // HTTP client through to the configuration. If one throws, the later ones are never called
        // and no client is built.
        return new LocationRegionsApiClientImpl(provider_httpApiClient.get(), provider_locationRegionsEnvironment.get(), provider_decoder.get(), provider_encoder.get(), provider_deviceTime.get(), provider_interceptor.get(), provider_controllerConfiguration.get());
    }
}
