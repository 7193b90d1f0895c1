/*
 * Supplies RemoteConfigManagerImpl objects to the dependency graph, wiring in the remote-config
 * use case, an event logger, device info and the ActiveConfigThresholdManager that
 * ActiveConfigThresholdManager_Factory builds. The four providers are held unchanged and resolved
 * only when get() runs, and each call constructs a new manager rather than reusing one. create()
 * builds the factory itself, newRemoteConfigManagerImpl takes ready objects, and provideInstance
 * resolves the providers, so all three routes reach the same four-argument constructor.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo;
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigManagerImpl_Factory implements Factory<RemoteConfigManagerImpl> {
  private final Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider;

  private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * get() here just calls this provider, so the provider passed in decides whether the threshold
   * manager is shared or fresh.
   */
  private final Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider;

  public RemoteConfigManagerImpl_Factory(
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider) {
    this.getRemoteConfigUseCaseProvider = getRemoteConfigUseCaseProvider;
    this.disneyLocationEventLoggerProvider = disneyLocationEventLoggerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.activeConfigThresholdManagerProvider = activeConfigThresholdManagerProvider;
  }

  @Override
  public RemoteConfigManagerImpl get() {
    return provideInstance(getRemoteConfigUseCaseProvider, disneyLocationEventLoggerProvider, deviceInfoProvider, activeConfigThresholdManagerProvider);
  }

  public static RemoteConfigManagerImpl_Factory create(
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider) {
    return new RemoteConfigManagerImpl_Factory(getRemoteConfigUseCaseProvider, disneyLocationEventLoggerProvider, deviceInfoProvider, activeConfigThresholdManagerProvider);
  }

  public static RemoteConfigManagerImpl newRemoteConfigManagerImpl(
      GetRemoteConfigUseCase remoteConfigUseCase, DisneyLocationEventLogger disneyLocationEventLogger,
      DeviceInfo deviceInfo,
      ActiveConfigThresholdManager activeConfigThresholdManager) {
    // Argument order must match the constructor: use case, logger, device info, threshold manager.
    return new RemoteConfigManagerImpl(remoteConfigUseCase, disneyLocationEventLogger, deviceInfo, activeConfigThresholdManager);
  }

  public static RemoteConfigManagerImpl provideInstance(
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider) {
    // Providers are resolved in parameter order on each call; if any get() throws, no manager is
    // created and the later providers are not called.
    return new RemoteConfigManagerImpl(getRemoteConfigUseCaseProvider.get(), disneyLocationEventLoggerProvider.get(), deviceInfoProvider.get(), activeConfigThresholdManagerProvider.get());
  }
}
