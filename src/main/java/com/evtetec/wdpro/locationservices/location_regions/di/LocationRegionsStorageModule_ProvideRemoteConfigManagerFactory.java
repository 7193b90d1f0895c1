/*
 * Supplies the RemoteConfigManager, which the module builds from four collaborators: a
 * GetRemoteConfigUseCase, an event logger, a DeviceInfo and an ActiveConfigThresholdManager. get()
 * passes the stored providers to provideInstance, which resolves each one and hands them to
 * proxyProvideRemoteConfigManager. That is the only method that calls the module, and it rejects a
 * null manager. If the module method's parameters change, the fields, constructor, create,
 * provideInstance and proxy must all change to match.
 */
package com.evtetec.wdpro.locationservices.location_regions.di;

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.ActiveConfigThresholdManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager;
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationRegionsStorageModule_ProvideRemoteConfigManagerFactory implements Factory<RemoteConfigManager> {
  private final LocationRegionsStorageModule module;

  /**
   * The four provider fields match the module method's parameters in type and order. They are held
   * unresolved, so building the factory creates none of the collaborators.
   */
  private final Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider;

  private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider;

  public LocationRegionsStorageModule_ProvideRemoteConfigManagerFactory(
      LocationRegionsStorageModule module,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider) {
    this.module = module;
    this.getRemoteConfigUseCaseProvider = getRemoteConfigUseCaseProvider;
    this.disneyLocationEventLoggerProvider = disneyLocationEventLoggerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.activeConfigThresholdManagerProvider = activeConfigThresholdManagerProvider;
  }

  @Override
  public RemoteConfigManager get() {
    // Each call rebuilds through the module and asks all four providers again; sharing a single
    // manager must come from the module or from a scope around this factory.
    return provideInstance(module, getRemoteConfigUseCaseProvider, disneyLocationEventLoggerProvider, deviceInfoProvider, activeConfigThresholdManagerProvider);
  }

  public static LocationRegionsStorageModule_ProvideRemoteConfigManagerFactory create(
      LocationRegionsStorageModule module,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider) {
    return new LocationRegionsStorageModule_ProvideRemoteConfigManagerFactory(module, getRemoteConfigUseCaseProvider, disneyLocationEventLoggerProvider, deviceInfoProvider, activeConfigThresholdManagerProvider);
  }

  public static RemoteConfigManager provideInstance(LocationRegionsStorageModule module,
      Provider<GetRemoteConfigUseCase> getRemoteConfigUseCaseProvider,
      Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<ActiveConfigThresholdManager> activeConfigThresholdManagerProvider) {
    // Resolution order is the use case, the logger, the device info and then the threshold
    // manager. An exception from any provider stops the rest, and the module is never called.
    return proxyProvideRemoteConfigManager(module, getRemoteConfigUseCaseProvider.get(), disneyLocationEventLoggerProvider.get(), deviceInfoProvider.get(), activeConfigThresholdManagerProvider.get());
  }

  public static RemoteConfigManager proxyProvideRemoteConfigManager(
      LocationRegionsStorageModule instance, GetRemoteConfigUseCase getRemoteConfigUseCase,
      DisneyLocationEventLogger disneyLocationEventLogger, DeviceInfo deviceInfo,
      ActiveConfigThresholdManager activeConfigThresholdManager) {
    // A null from provideRemoteConfigManager throws a NullPointerException with this message, so
    // get() never hands out a null manager.
    return Objects.requireNonNull(instance.provideRemoteConfigManager(getRemoteConfigUseCase, disneyLocationEventLogger, deviceInfo, activeConfigThresholdManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
