/*
 * Builds a LocationRegionsApiClient on demand for Dagger by handing five dependencies to
 * LocationRegionsApiClientModule.provideApiClient. get() passes the stored providers to
 * provideInstance, which resolves each one and hands the values to proxyProvideApiClient. That
 * method calls the module and rejects a null result. Nothing is cached, so every get() resolves
 * all providers again and asks the module for a new client. The DeviceTime and auth types it
 * consumes are the types that the DeviceTime and auth factories in this package return.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.google.common.base.Optional;

import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.Interceptor;
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime;
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient;
import com.evtetec.wdpro.locationservices.location_regions.services.environment.LocationRegionsEnvironment;
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsApiClientModule_ProvideApiClientFactory implements Factory<LocationRegionsApiClient> {
  private final LocationRegionsApiClientModule module;

  private final Provider<HttpApiClient> httpApiClientProvider;

  private final Provider<LocationRegionsEnvironment> environmentProvider;

  private final Provider<DeviceTime> deviceTimeProvider;

  /**
   * Typed as a Guava Optional, so the module receives the wrapper and decides for itself whether
   * an interceptor is present; this class never unwraps it.
   */
  private final Provider<Optional<Interceptor>> authInterceptorProvider;

  private final Provider<DisneyMagicAccessAuth> authProvider;

  /**
   * Stores its arguments without checking them, so a null provider surfaces as a
   * NullPointerException on the first get(), not here.
   */
  public LocationRegionsApiClientModule_ProvideApiClientFactory(LocationRegionsApiClientModule module,
      Provider<HttpApiClient> httpApiClientProvider, Provider<LocationRegionsEnvironment> environmentProvider,
      Provider<DeviceTime> deviceTimeProvider, Provider<Optional<Interceptor>> authInterceptorProvider,
      Provider<DisneyMagicAccessAuth> authProvider) {
    this.module = module;
    this.httpApiClientProvider = httpApiClientProvider;
    this.environmentProvider = environmentProvider;
    this.deviceTimeProvider = deviceTimeProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authProvider = authProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same six arguments in the same order.
   */
  public static LocationRegionsApiClientModule_ProvideApiClientFactory create(
      LocationRegionsApiClientModule module, Provider<HttpApiClient> httpApiClientProvider,
      Provider<LocationRegionsEnvironment> environmentProvider, Provider<DeviceTime> deviceTimeProvider,
      Provider<Optional<Interceptor>> authInterceptorProvider, Provider<DisneyMagicAccessAuth> authProvider) {
    return new LocationRegionsApiClientModule_ProvideApiClientFactory(module, httpApiClientProvider, environmentProvider, deviceTimeProvider, authInterceptorProvider, authProvider);
  }

  public static LocationRegionsApiClient provideInstance(LocationRegionsApiClientModule module,
      Provider<HttpApiClient> httpApiClientProvider, Provider<LocationRegionsEnvironment> environmentProvider,
      Provider<DeviceTime> deviceTimeProvider, Provider<Optional<Interceptor>> authInterceptorProvider,
      Provider<DisneyMagicAccessAuth> authProvider) {
    // Java evaluates arguments left to right, so the providers are asked in parameter order. If
    // one throws, the later ones are never asked. The interceptor provider yields the Optional
    // wrapper, not the Interceptor itself.
    return proxyProvideApiClient(module, httpApiClientProvider.get(), environmentProvider.get(), deviceTimeProvider.get(), authInterceptorProvider.get(), authProvider.get());
  }

  /**
   * Callable with already-resolved values, bypassing the providers. Objects.requireNonNull throws
   * NullPointerException with this message if the module returns null. The arguments are not
   * checked here, so a null value reaches the module as is.
   */
  public static LocationRegionsApiClient proxyProvideApiClient(LocationRegionsApiClientModule instance,
      HttpApiClient httpApiClient, LocationRegionsEnvironment locationRegionsEnvironment, DeviceTime deviceTime,
      Optional<Interceptor> authInterceptor, DisneyMagicAccessAuth auth) {
    return Objects.requireNonNull(instance.provideApiClient(httpApiClient, locationRegionsEnvironment, deviceTime, authInterceptor, auth), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new client from fresh provider values on each call; this class keeps no instance
   * between calls.
   */
  @Override
  public LocationRegionsApiClient get() {
    return provideInstance(module, httpApiClientProvider, environmentProvider, deviceTimeProvider, authInterceptorProvider, authProvider);
  }
}
