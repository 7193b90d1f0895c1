/*
 * Fills the five dependency fields of an already constructed upload job scheduler: the remote
 * configuration manager, the GPS points cache manager, the single-guest GPS upload use case, the
 * event logger and the feature flags. The constructor or create stores one provider per field.
 * injectMembers then asks each provider for a value and writes it through the matching static
 * inject method, which assigns the scheduler field directly. Because this runs after construction,
 * the scheduler's fields hold these values only once injectMembers has been called on it.
 */
package com.evtetec.wdpro.locationservices.location_regions.upload;

import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionFeatureFlags;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager;
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager;
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.input_resource.UploadSingleGuestGPSLocationsUseCase;
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no per-scheduler state, so one injector can fill any number of schedulers.
 */
public final class DisneyUploadLocationJobScheduler_MembersInjector implements MembersInjector<DisneyUploadLocationJobScheduler> {
    /**
     * One provider per injected field. None of them is queried until injectMembers runs.
     */
    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final Provider<GPSPointsCacheManager> gpsPointsCacheManagerProvider;
    private final Provider<UploadSingleGuestGPSLocationsUseCase> uploadGPSUseCaseProvider;
    private final Provider<DisneyLocationEventLogger> disneyLocationEventLoggerProvider;
    private final Provider<DisneyLocationRegionFeatureFlags> disneyLocationRegionFeatureFlagsProvider;

    /**
     * Providers are stored without null checks. A null one throws NullPointerException only when
     * injectMembers calls get on it.
     */
    public DisneyUploadLocationJobScheduler_MembersInjector(Provider<RemoteConfigManager> provider_remoteConfigManager, Provider<GPSPointsCacheManager> provider_gPSPointsCacheManager, Provider<UploadSingleGuestGPSLocationsUseCase> provider_uploadSingleGuestGPSLocationsUseCase, Provider<DisneyLocationEventLogger> provider_disneyLocationEventLogger, Provider<DisneyLocationRegionFeatureFlags> provider_disneyLocationRegionFeatureFlags) {
        this.remoteConfigManagerProvider = provider_remoteConfigManager;
        this.gpsPointsCacheManagerProvider = provider_gPSPointsCacheManager;
        this.uploadGPSUseCaseProvider = provider_uploadSingleGuestGPSLocationsUseCase;
        this.disneyLocationEventLoggerProvider = provider_disneyLocationEventLogger;
        this.disneyLocationRegionFeatureFlagsProvider = provider_disneyLocationRegionFeatureFlags;
    }

    /**
     * The order is fixed: remote config first, feature flags last. If a provider throws partway
     * through, the fields already written stay set and the rest keep their earlier values. Calling
     * this again overwrites all five fields with fresh provider results.
     */
    public void injectMembers(DisneyUploadLocationJobScheduler disneyUploadLocationJobScheduler) {
        injectRemoteConfigManager(disneyUploadLocationJobScheduler, this.remoteConfigManagerProvider.get());
        injectGpsPointsCacheManager(disneyUploadLocationJobScheduler, this.gpsPointsCacheManagerProvider.get());
        injectUploadGPSUseCase(disneyUploadLocationJobScheduler, this.uploadGPSUseCaseProvider.get());
        injectDisneyLocationEventLogger(disneyUploadLocationJobScheduler, this.disneyLocationEventLoggerProvider.get());
        injectDisneyLocationRegionFeatureFlags(disneyUploadLocationJobScheduler, this.disneyLocationRegionFeatureFlagsProvider.get());
    }

    /**
     * Returns the MembersInjector interface type rather than the concrete class, so callers depend
     * only on injectMembers.
     */
    public static MembersInjector<DisneyUploadLocationJobScheduler> create(Provider<RemoteConfigManager> provider_remoteConfigManager, Provider<GPSPointsCacheManager> provider_gPSPointsCacheManager, Provider<UploadSingleGuestGPSLocationsUseCase> provider_uploadSingleGuestGPSLocationsUseCase, Provider<DisneyLocationEventLogger> provider_disneyLocationEventLogger, Provider<DisneyLocationRegionFeatureFlags> provider_disneyLocationRegionFeatureFlags) {
        return new DisneyUploadLocationJobScheduler_MembersInjector(provider_remoteConfigManager, provider_gPSPointsCacheManager, provider_uploadSingleGuestGPSLocationsUseCase, provider_disneyLocationEventLogger, provider_disneyLocationRegionFeatureFlags);
    }

    /**
     * Each static inject method writes one field directly, so the scheduler's fields must be
     * visible within this package. Each can be called on its own to set or replace a single
     * dependency.
     */
    public static void injectDisneyLocationEventLogger(DisneyUploadLocationJobScheduler disneyUploadLocationJobScheduler, DisneyLocationEventLogger disneyLocationEventLogger) {
        disneyUploadLocationJobScheduler.disneyLocationEventLogger = disneyLocationEventLogger;
    }

    /**
     * Stores the given value as is, null included, with no check.
     */
    public static void injectDisneyLocationRegionFeatureFlags(DisneyUploadLocationJobScheduler disneyUploadLocationJobScheduler, DisneyLocationRegionFeatureFlags disneyLocationRegionFeatureFlags) {
        disneyUploadLocationJobScheduler.disneyLocationRegionFeatureFlags = disneyLocationRegionFeatureFlags;
    }

    /**
     * Replaces whatever cache manager the scheduler held before.
     */
    public static void injectGpsPointsCacheManager(DisneyUploadLocationJobScheduler disneyUploadLocationJobScheduler, GPSPointsCacheManager gPSPointsCacheManager) {
        disneyUploadLocationJobScheduler.gpsPointsCacheManager = gPSPointsCacheManager;
    }

    /**
     * Sets the remote configuration manager, which injectMembers writes first.
     */
    public static void injectRemoteConfigManager(DisneyUploadLocationJobScheduler disneyUploadLocationJobScheduler, RemoteConfigManager remoteConfigManager) {
        disneyUploadLocationJobScheduler.remoteConfigManager = remoteConfigManager;
    }

    /**
     * Sets the upload use case field, named uploadGPSUseCase on the scheduler.
     */
    public static void injectUploadGPSUseCase(DisneyUploadLocationJobScheduler disneyUploadLocationJobScheduler, UploadSingleGuestGPSLocationsUseCase uploadSingleGuestGPSLocationsUseCase) {
        disneyUploadLocationJobScheduler.uploadGPSUseCase = uploadSingleGuestGPSLocationsUseCase;
    }
}
