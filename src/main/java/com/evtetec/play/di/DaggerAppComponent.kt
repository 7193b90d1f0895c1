/*
 * Builds the application's object graph once and hands its parts to screens, services and
 * schedulers. The private constructor receives the modules from Builder, and init assigns every
 * provider field exactly once, each from providers assigned earlier. Most providers are wrapped in
 * DoubleCheck, so the first get() creates an instance and every later get() on that component
 * returns the same one. Public accessors return those cached instances, and the inner component
 * classes read the same outer providers to return objects or to fill fields through their inject
 * methods. Companion helpers build short-lived objects such as trackers, localization readers and
 * trivia APIs from the cached ones on each call, and Builder fills any module left unset with a
 * default before construction.
 */
package com.evtetec.play.di

import accomplishments.AccomplishmentsScreen
import app.achievement.AchievementManager
import achievement.AchievementManagerFactory
import achievement.AchievementRepository
import achievement.AchievementRepositoryFactory
import achievementnotification.AchievementNotifier
import achievementnotification.AchievementNotifierFactory
import achievements.AchievementCollectionFragment
import achievementcase.AchievementDetailFragment
import achievements.AchievementGalleryFragment
import achievements.AchievementHistoryFragment
import achievements.AchievementListFragment
import achievements.AchievementSummaryFragment
import achievements.AchievementsHolder
import achievements.AchievementsHolderFactory
import activitiesapi.ActivitiesApiFactory
import activitiescache.ActivitiesUiCache
import activitiesremote.ActivitiesRemoteFactory
import activitiesremote.ActivitiesUiRemote
import activitiesremote.EmbeddedActivities
import activitiesremote.EmbeddedFacilities
import activitiesremote.FacilitiesEmbedded
import activitiesremote.FacilitiesEmbeddedFactory
import activitiesremote.FacilitiesRemote
import activitiesservice.ActivitiesService
import activitiesservice.ActivitiesServiceFactory
import app.activities.usecase.ActivitiesUseCase
import activitydata.ActivityData
import activitydata.EmbeddedDataService
import activitylookup.ActivityLookup
import activitylookup.ActivityLookupFactory
import app.activities.mapper.ActivityMapper
import activityservice.ActivityService
import activitystore.ActivityStore
import activitystore.ActivityStoreFactory
import activitytype.ActivityTypeStore
import activitytype.ActivityTypeStoreFactory
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.res.AssetManager
import appconfig.AppConfig
import applifecycle.LifecycleTracker
import appstate.AppStateStore
import shard.firebase.ConfigManager as ConfigStore
import appstate.ShardStore
import appstate.ShardStoreFactory
import helper.AssetHelper
import com.google.common.base.Optional
import app.download.BundleDownloadReceiver as DownloadHelper
import auth.AuthManager
import availability.AssetAvailability
import availability.SegmentStore
import app.result.BatteryMonitor
import battery.BatteryMonitorFactory
import beacon.BeaconScanner
import app.beacon.BluetoothAdvertiser as BeaconAdvertiser
import beacontracking.BeaconAdvertiserFactory
import app.beacon.BeaconTracker
import beacontracking.BeaconTrackerFactory
import beacontracking.BeaconTrackingSession
import bleadvertising.BleAdvertiser
import bleadvertising.BleAdvertiserFactory
import blesource.BleSource
import blesource.BleSourceHelper
import bundles.AssetBundleLoader
import bundles.AssetBundleLoaderFactory
import bundles.BundleAssetManager
import bundles.BundleAssetManagerFactory
import app.asset.GameBundleManager
import bundles.GameBundleManagerFactory
import cloudstore.FirestoreGateway
import cloudstore.FirestoreGatewayFactory
import com.evtetec.play.ChappApplication
import com.evtetec.play.activities.presentation.AccomplishmentsActivity
import com.evtetec.play.commons.unity.PlayUnityClient
import com.evtetec.play.reference.legacy.aligator.client.AligatorClient
import com.evtetec.play.ui.achievement.AchievementCaseActivity
import com.evtetec.play.ui.achievement.AchievementIssuanceActivity
import com.evtetec.play.ui.achievement.AchievementRevealActivity
import com.evtetec.play.ui.content.ContentScreenActivity
import com.evtetec.play.ui.gamedetail.GameDetailActivity
import com.evtetec.play.ui.gamescreen.GameScreenActivity
import com.evtetec.play.ui.preengagement.activity.PreEngagementActivity
import com.evtetec.play.util.PlayLifecycleObserver
import com.evtetec.wdpro.httpclient.Decoder
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.Interceptor
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter_Factory
import com.evtetec.wdpro.locationservices.location_core.DisneyLocationManager
import com.evtetec.wdpro.locationservices.location_core.LocationManagerConfig
import com.evtetec.wdpro.locationservices.location_core.data.storage.LastSavedGeofencePrefs
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationReceivedManager
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationReceivedManager_Factory
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionFeatureFlags
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitor
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitorImpl
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitorImpl_Factory
import com.evtetec.wdpro.locationservices.location_regions.DisneyUserRegionStatusManager
import com.evtetec.wdpro.locationservices.location_regions.DisneyUserRegionStatusManager_Factory
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.commons.models.RegionMapper_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.UploadSingleGuestGPSLocationsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.DTOToUploadSingleGuestGPSRequestMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.mapper.LocationGPSPointDTOMapper_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.AvailableRegionsRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.AvailableRegionsDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.region_resource.all_available_regions.mapper.RegionLevelMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.SourceMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.UsersEnteredRegionsSavedPrefs_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsGeneralPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsGeneralPrefs_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsLastSavedLocationPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsLastSavedLocationPrefs_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManagerImpl_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsQuery
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsManagerImpl_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.ActiveConfigThresholdManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs_Factory
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever
import com.evtetec.wdpro.locationservices.location_regions.di.DisneyLocationRegionsComponent
import com.evtetec.wdpro.locationservices.location_regions.di.LocaleRegionsDefaultRemoteConfigGeneratorModule
import com.evtetec.wdpro.locationservices.location_regions.di.LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigHolderProviderFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsApiClientModule
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsApiClientModule_ProvideApiClientFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsAuthAdditionsModule
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsAuthAdditionsModule_ProvideDisneyMagicAuthFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsAuthAdditionsModule_ProvideSwidSanitizerFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideAppContextWeakReferenceFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideAvailableRegionsManagerFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideDeviceInfoFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideDeviceTimeFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideDisneyLocationManagerFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideDisneyLocationRegionsMonitorFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideEventHandlerFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideGPSPointsCacheManagerFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideLastSavedGeofencePrefsFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideLocaleFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideLocationEventLoggerFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideLocationManagerConfigFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsModule_ProvideTimeZoneFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvideAvailableRegionsDTOMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvideAvailableRegionsRepositoryFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvideDTOToUploadSingleGuestGPSRequestMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvideRegionLevelMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvideRemoteConfigDTOMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvideRemoteConfigRepositoryFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvideUploadSingleGuestGPSLocationRepositoryFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsRepositoryModule_ProvidesSourceMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideActiveConfigThresholdRetrieverFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideAvailableRegionsDataAccessFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideAvailableRegionsDataMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideClientConfigThresholdDTORetrieverFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideDateTimeHelperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideExpirationTimeLimitFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideGPSPointsDataAccessFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideGPSPointsDataMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideGPSPointsRoomMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideGuestLocationDaoFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideLocationRegionsDatabaseFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideRegionsDaoFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideRegionsRoomMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideRemoteConfigManagerFactory
import com.evtetec.wdpro.locationservices.location_regions.di.LocationRegionsStorageModule_ProvideRemoteConfigurationDataMapperFactory
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.GetEnteredRegionsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.GetEnteredRegionsUseCase_Factory
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.input_resource.UploadSingleGuestGPSLocationsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource.GetAvailableRegionsUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.region_resource.GetAvailableRegionsUseCase_Factory
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase_Factory
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventDebugHandler_Factory
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventHandler
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManagerImpl_Factory
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker_Factory
import com.evtetec.wdpro.locationservices.location_regions.security.di.LocationSecurityModule
import com.evtetec.wdpro.locationservices.location_regions.security.di.LocationSecurityModule_ProvideKeyStoreManagerFactory
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient
import com.evtetec.wdpro.locationservices.location_regions.services.environment.LocationRegionsEnvironment
import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler
import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler_MembersInjector
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuth
import com.evtetec.wdpro.ma_auth.DisneyMagicAccessAuthProvider
import com.evtetec.wdpro.ma_auth.SwidSanitizer
import com.evtetec.wdpro.mblecore.api.UrlBuilder
import com.evtetec.wdpro.mblecore.api.UrlBuilderImpl
import com.evtetec.wdpro.mblecore.api.UrlBuilderImpl_Factory
import com.evtetec.wdpro.mblecore.api.VmmsApiClient
import com.evtetec.wdpro.mblecore.api.VmmsApiClientImpl
import com.evtetec.wdpro.mblecore.api.VmmsApiClientImpl_Factory
import com.evtetec.wdpro.mblecore.api.VmmsManager
import com.evtetec.wdpro.mblecore.api.VmmsManagerImpl
import com.evtetec.wdpro.mblecore.api.VmmsManagerImpl_Factory
import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment
import com.evtetec.wdpro.mblecore.common.MbleCoreFeatureConfig
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles
import com.evtetec.wdpro.mblecore.common.MbleUserInfo
import com.evtetec.wdpro.mblecore.data.MbleTokenManager
import com.evtetec.wdpro.mblecore.data.MbleTokenManagerImpl
import com.evtetec.wdpro.mblecore.data.MbleTokenManagerImpl_Factory
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManagerImpl
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManagerImpl_Factory
import com.evtetec.wdpro.mblecore.di.MbleCoreComponent
import com.evtetec.wdpro.mblecore.di.MbleCoreModule
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideMbleCoreLoggerFactory
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideMbleCoreTogglesFactory
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideMbleDataManagerImplFactory
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideMbleEnvironmentFactory
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideMbleUserInfoFactory
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideUrlBuilderFactory
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideVmmsApiClientFactory
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvideVmmsManagerFactory
import com.evtetec.wdpro.mblecore.di.`MbleCoreModule_ProvidesBluetoothManager$magic_ble_core_lib_releaseFactory`
import com.evtetec.wdpro.mblecore.di.`MbleCoreModule_ProvidesMbleAdvertisingManager$magic_ble_core_lib_releaseFactory`
import com.evtetec.wdpro.mblecore.di.`MbleCoreModule_ProvidesMbleCoreManager$magic_ble_core_lib_releaseFactory`
import com.evtetec.wdpro.mblecore.di.MbleCoreModule_ProvidesMbleEventPosterFactory
import com.evtetec.wdpro.mblecore.di.`MbleCoreModule_ProvidesMbleTokenManager$magic_ble_core_lib_releaseFactory`
import com.evtetec.wdpro.mblecore.events.MbleEventPoster
import com.evtetec.wdpro.mblecore.events.MbleEventPosterImpl
import com.evtetec.wdpro.mblecore.events.MbleEventPosterImpl_Factory
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManager
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManagerImpl
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManagerImpl_Factory
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager
import com.evtetec.wdpro.mblecore.manager.MbleCoreManagerImpl
import com.evtetec.wdpro.mblecore.manager.MbleCoreManagerImpl_Factory
import com.evtetec.wdpro.mblecore.services.MbleAdvertiserService
import com.evtetec.wdpro.mblecore.services.MbleAdvertiserService_MembersInjector
import com.evtetec.wdpro.mblecore.services.MbleAdvertisingScheduler
import com.evtetec.wdpro.mblecore.services.MbleAdvertisingScheduler_MembersInjector
import com.evtetec.wdpro.midichlorian.InvocationCache
import com.evtetec.wdpro.midichlorian.InvocationCallableFactory
import com.evtetec.wdpro.midichlorian.ProxyFactory
import com.squareup.moshi.Moshi
import com.squareup.okhttp.OkHttpClient
import com.squareup.otto.Bus
import com.squareup.otto.StickyEventBus
import shard.firebase.ConfigManager
import contentloader.ContentLoader
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.SetFactory
import datamodule.ActivityServiceFactory
import datamodule.DataModule
import datasource.ActivitiesSource
import datasource.ActivitiesUiSource
import datasource.EmbeddedFacilitiesSource
import datasource.FacilitiesRemoteSource
import datasource.FacilitiesSource
import app.download.BundleDownloadReceiver as DownloadReceiver
import download.DownloadReceiverFactory
import download.TutorialCache
import download.TutorialCacheFactory
import eventbus.BusFactory
import eventbus.EventBusComponent
import eventbus.StateSourceFactory
import eventbus.StickyEventBusFactory
import game.GameComponentFactory
import app.game.GameManager
import game.GameManagerFactory
import game.PlayfileLookup
import game.RideController
import game.RideRepository
import gameaccess.GameAccessActivity
import app.gameboard.ui.GameAccessChecker
import gameaccess.GameAccessCheckerFactory
import gameaccess.GameAvailability
import gameaccess.PlayfileFragmentSource
import gameaccess.PlayfileFragmentSourceFactory
import gameboard.GameBoard
import gameboard.GameBoardFactory
import games.GameHistoryFragment
import games.GameInfoFragment
import games.GameListFragment
import geofence.GeofenceManager
import geofence.GeofenceManagerFactory
import shard.firebase.FirebaseManager
import home.HomeHost
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimeZone
import javax.inject.Provider
import jsonparser.JsonParser
import kotlinx.coroutines.Dispatchers
import app.rx.transform.LocalizationManager
import localization.LocalizationManagerFactory
import localizationreader.LocalizationReader
import app.localization.LocalizationRepository
import localizationservice.LocalizationRemote
import app.localization.impl.LocalizationService
import localizationservice.LocalizationServiceFactory
import localizationsource.LocalizationSource
import app.rx.transform.LocalizationManager as Localizer
import localizer.LocalizerFactory
import locationdeps.DataSourceProvider
import locationdeps.LocationDependencyProvider
import locationdeps.LocationRegionsDependencies
import locationdeps.PresentationComponent
import locationlookup.LocationLookup
import locationlookup.LocationLookupFactory
import app.location.DestinationLocationUpdater as DestinationLocation
import locationregions.DestinationLocationFactory
import app.location.LocationRegionPreferences as LocationPrefs
import locationregions.LocationPrefsFactory
import app.location.PlayLocationRegionEnvironment as LocationRegionsConfig
import locationregions.LocationRegionsConfigFactory
import app.location.LocationRegionDataProvider as LocationRegionsCore
import app.location.PlayLocationRegionManager as LocationRegionsHelper
import locationregions.LocationRegionsHelperFactory
import managers.ManagerComponent
import mblebridge.MbleCoreBridge
import mblebridge.MbleCoreBridgeFactory
import mblebridge.MbleSession
import mblebridge.MbleSessionFactory
import mblesupport.MbleCoreSettings
import mblesupport.MbleCoreSettingsFactory
import beacon.MagicBleUserInfoImpl as MbleUserInfoSource
import mblesupport.MbleUserInfoSourceFactory
import media.MediaSource
import media.MediaSourceFactory
import media.MediaStore
import media.MediaStoreFactory
import navigation.Navigator
import network.NetworkClientFactory
import network.NetworkDependentProvider
import network.NetworkModule
import networkclient.NetworkClient
import app.notification2.NotificationActivity
import notifications.NotificationDetailActivity
import notifications.NotificationDialog
import notifications.NotificationFragment
import notifications.NotificationHandler
import notifications.NotificationHandlerFactory
import notifications.NotificationListActivity
import notifications.NotificationService
import playfile.PlayfileFacilities
import playfile.PlayfileKeyStore
import playfile.PlayfileKeyStoreFactory
import app.playfile.PlayfileRepository
import playfile.PlayfileRepositoryFactory
import playfile.TripsRepository
import playfileloader.PlayfileLoader
import policy.GameAccessPolicy
import playfilerepo.PlayfileRepo
import progress.FirebaseAppRegistry
import progress.ProgressMonitor
import progress.ProgressStore
import quests.QuestDetailFragment
import quests.QuestFragment
import quests.QuestListFragment
import quests.QuestProgressFragment
import regionsettings.RegionsSettings
import regionsettings.RegionsSettingsFactory
import app.activities.repository.ActivitiesByDateRepository
import app.activities.repository.ActivitiesRepository
import app.activities.repository.FacilitiesRepository
import repositories.RepositoryFactory
import resources.ResourceProvider
import ride.GameAccessManager
import ride.GameAccessManagerFactory
import ride.RideProxy
import ride.RideProxyFactory
import ride.RideTracker
import ride.RideTrackerFactory
import app.download2.RideManager
import ridemanager.RideManagerFactory
import ridememory.RideMemory
import ridememory.RideMemoryFactory
import ridememory.RideTutorialRepository
import ridememory.RideTutorialRepositoryFactory
import screens.ActivityComponent
import segmentflags.SegmentFlags
import segmentlookup.SegmentLookup
import segments.SegmentObserver
import segments.SegmentReader
import com.google.gson.Gson
import services.InjectableService
import services.InjectableServiceInjector
import sessionstore.SessionStore
import sessionstore.SessionStoreFactory
import state.StateHolder
import state.StateHolderFactory
import app.tracking.StateSource
import statushelpers.AdvertiserStatus
import statushelpers.EmptyStatus
import statushelpers.RideProxyStatus
import statushelpers.StatusObserver
import statushelpers.StatusReader
import stringsrepository.StringsRepository
import stringsrepository.StringsRepositoryFactory
import theme.ThemeConfig
import theme.ThemeManager
import themes.ThemeDetailFragment
import themes.ThemeFragment
import tracker.EmbeddedTracker
import app.tracking.AnalyticsTracker as Tracker
import tracker.TrackerFactory
import com.evtetec.wdpro.analytics.AnalyticsHelper as EventTracker
import tracking.FirebaseTracker
import trivia.PlayfileViewModel
import trivia.PlayfileViewModelFactory
import trivia.TriviaDetailManager
import trivia.TriviaDetailManagerFactory
import triviaentries.TriviaEntry
import triviaexperience.TriviaExperienceApi
import triviarepository.TriviaRepository
import triviaservice.TriviaService
import triviastore.TriviaStore
import triviastore.TriviaStoreFactory
import triviausecase.TriviaExperienceUseCase
import tutorialpages.TutorialOverviewFragment
import app.tutorial.TutorialPageFragment
import tutorialpages.TutorialPages
import tutorialpages.TutorialPagesFactory
import tutorialpages.TutorialPagesFragment
import app.tutorial.TutorialRepository
import tutorialrepository.TutorialRepositoryFactory
import tutorialscreen.TutorialActivity
import tutorialstore.TutorialStore
import tutorialstore.TutorialStoreFactory

/**
 * Assignments below such as triviaLazyProvider, interceptorsProvider, regionsEnvironmentProvider
 * and several DataSourceProvider and ActivitiesRemoteFactory results cast a provider to the
 * field's generic type, and the suppression silences those warnings. Generic arguments are erased
 * at runtime, so a cast to the wrong type passes here and only fails with ClassCastException where
 * a consumer uses the value. DoubleCheck, which wraps most fields, locks on the first get(),
 * stores the result only after the wrapped factory returns, and tries again on the next get() if
 * that factory throws.
 */
@Suppress("UNCHECKED_CAST")
class DaggerAppComponent private constructor(
    appModule: AppModule,
    serviceModule: ServiceModule,
    locationModule: LocationModule,
    mbleModule: MbleModule,
    mbleCoreModule: MbleCoreModule,
    managerModule: ManagerModule,
    uiModule: UiModule,
    activitiesModule: ActivitiesModule,
    jsonModule: JsonModule,
    networkModule: NetworkModule,
    locationRegionsModule: LocationRegionsModule,
    locationRegionsStorageModule: LocationRegionsStorageModule,
    locationRegionsRepositoryModule: LocationRegionsRepositoryModule,
    localeModule: LocaleRegionsDefaultRemoteConfigGeneratorModule,
    locationSecurityModule: LocationSecurityModule,
    locationRegionsApiClientModule: LocationRegionsApiClientModule,
    locationRegionsAuthAdditionsModule: LocationRegionsAuthAdditionsModule,
    locationDependencies: LocationRegionsDependencies,
    repositoryDataModule: DataModule,
    triviaModule: TriviaModule,
    dispatcherDataModule: DataModule
) : AppComponent {
    private val triviaModule: TriviaModule
    private val dispatcherDataModule: DataModule
    /**
     * Kept after construction because the companion's regionFeatureFlags reads it when the upload
     * scheduler is injected, long after init has finished.
     */
    private val locationDependencies: LocationRegionsDependencies
    private val repositoryDataModule: DataModule
    /**
     * Cached Context from appModule. Nearly every factory below takes it, so it has to be assigned
     * first in init.
     */
    private val contextProvider: Provider<Context>
    /**
     * Every consumer that takes gsonProvider receives this one Gson. That includes
     * RemoteConfigSharedPrefs, the GPS room mapper, the encrypted prefs, MbleCoreManagerImpl,
     * MbleAdvertisingManagerImpl and GameScreenActivity.jsonSerializer.
     */
    private val gsonProvider: Provider<Gson>
    /**
     * Not wrapped in DoubleCheck, so each get() goes back to appModule. GeofenceManagerFactory is
     * its only consumer.
     */
    private val appConfigProvider: Provider<AppConfig>
    /**
     * One GeofenceManager per component. Besides feeding many factories and geofenceManager(), it
     * is added to the location event handler set in init, so its type has to stay assignable to
     * that handler type or the set builder stops compiling.
     */
    private val geofenceProvider: Provider<GeofenceManager>
    /**
     * Holds a LifecycleTracker, built by ManagerModuleProvider from the GeofenceManager. The same
     * instance is what lifecycleTracker() returns and what screens receive as lifecycleTracker
     * and, in TutorialOverviewFragment, as rideLifecycleTracker too.
     */
    private val lifecycleObserverProvider: Provider<LifecycleTracker>
    /**
     * Single AppStateStore shared by most factories below. It needs the Context and the
     * LifecycleTracker, so it cannot be assigned any earlier.
     */
    private val appStateProvider: Provider<AppStateStore>
    private val authManagerProvider: Provider<AuthManager>
    /**
     * The bridge's only consumer in this component is configProvider, which takes it together with
     * the LifecycleTracker.
     */
    private val mbleCoreProvider: Provider<MbleCoreBridge>
    /**
     * ConfigStore is an import alias for shard.firebase.ConfigManager, the same class as
     * configManagerProvider's type. The two fields are separate cached instances built from
     * different inputs, so screens that receive both configStore and configManager hold two
     * different objects of one class.
     */
    private val configProvider: Provider<ConfigStore>
    private val playfileProvider: Provider<PlayfileRepository>
    /**
     * FirebaseTracker that feeds PlayfileRepositoryFactory for facilitiesProvider and is handed to
     * injectable services.
     */
    private val firebaseProvider: Provider<FirebaseTracker>
    /**
     * Built by PlayfileRepositoryFactory with 1 as its last argument. The same factory class with
     * another input list and 0 produces tripsProvider's TripsRepository, so the field type, not
     * the factory name, tells which object comes out.
     */
    private val facilitiesProvider: Provider<PlayfileFacilities>
    /**
     * EventTracker aliases the analytics helper class. It comes from ServiceProviders with no
     * DoubleCheck wrapper here. The achievement notifier, beacon tracker, every Tracker,
     * PlayLifecycleObserver and the service injectors read it.
     */
    private val eventTrackerProvider: Provider<EventTracker>
    private val rideProvider: Provider<RideTracker>
    /**
     * Localizer aliases app.rx.transform.LocalizationManager, the same class as
     * localizationManagerProvider's type. The two fields come from different factories and hold
     * separate instances. This one is what screens get as localizer and what localizer() returns.
     */
    private val localizationProvider: Provider<Localizer>
    private val tutorialProvider: Provider<TutorialStore>
    /**
     * BeaconScanner made by the UI module from the TutorialStore.
     */
    private val beaconProvider: Provider<BeaconScanner>
    private val achievementNotificationProvider: Provider<AchievementNotifier>
    /**
     * Unscoped, but its only reader is navigationProvider, which is cached, so a holder is built
     * when the Navigator is first created.
     */
    private val achievementsHolderProvider: Provider<AchievementsHolder>
    private val navigationProvider: Provider<Navigator>
    private val activitiesProvider: Provider<ActivityStore>
    private val achievementRepoProvider: Provider<AchievementRepository>
    /**
     * AchievementManager needs seven providers, the Navigator among them, so a first get() can
     * build the notifier, event tracker and, behind that, the playfile and facilities providers.
     */
    private val achievementManagerProvider: Provider<AchievementManager>
    private val bleAdvertisingProvider: Provider<BleAdvertiser>
    private val rideMemoryProvider: Provider<RideMemory>
    private val rideManagerProvider: Provider<RideManager>
    /**
     * Single event bus. stickyEventBusProvider wraps this same Bus, and StateSource takes it as
     * well.
     */
    private val busProvider: Provider<Bus>
    private val assetAvailabilityProvider: Provider<AssetAvailability>
    /**
     * Every get() returns the one absent Optional held by the companion, whatever the field name
     * suggests. StateHolderFactory therefore always receives an absent TriviaEntry.
     */
    private val triviaLazyProvider: Provider<Optional<TriviaEntry>>
    /**
     * Unscoped. It is read only by stateSourceProvider, which caches the StateSource built from
     * it.
     */
    private val stateProvider: Provider<StateHolder>
    private val stateSourceProvider: Provider<StateSource>
    private val batteryMonitorProvider: Provider<BatteryMonitor>
    /**
     * Tracker aliases the analytics tracker class. Not cached: each get() builds a new one through
     * TrackerFactory. It feeds GameAccessManager and SegmentFlags. Screens get theirs from the
     * companion's createTracker instead, which passes the same four inputs directly.
     */
    private val trackerProvider: Provider<Tracker>
    /**
     * DownloadReceiver and DownloadHelper both alias app.download.BundleDownloadReceiver. This
     * instance is built from the Context alone, while downloadHelperProvider's is derived from it
     * through MediaSource, so the two fields hold separate objects.
     */
    private val downloadReceiverProvider: Provider<DownloadReceiver>
    private val gameManagerProvider: Provider<GameManager>
    /**
     * GameAccessManager takes nine providers. playfileLoaderProvider, and through it
     * locationLookupProvider and localizationRepoProvider, are built on top of it.
     */
    private val gameAccessProvider: Provider<GameAccessManager>
    private val playfileLoaderProvider: Provider<PlayfileLoader>
    /**
     * LocationLookup sits above the whole game-access chain. Its first get() builds the playfile
     * loader, which in turn builds GameAccessManager and its inputs.
     */
    private val locationLookupProvider: Provider<LocationLookup>
    private val localizationRepoProvider: Provider<LocalizationRepository>
    /**
     * ThemeManager from the UI module over the GeofenceManager. Activities and fragments get this
     * instance, and ThemeDetailFragment gets it twice.
     */
    private val themeProvider: Provider<ThemeManager>
    /**
     * BeaconTracker shared by beaconTrackingSession(), PlayLifecycleObserver and RegionsSettings.
     */
    private val beaconTrackerProvider: Provider<BeaconTracker>
    private val sessionProvider: Provider<MbleSession>
    private val mediaProvider: Provider<MediaStore>
    private val assetHelperProvider: Provider<AssetHelper>
    private val mediaSourceProvider: Provider<MediaSource>
    /**
     * Same class as downloadReceiverProvider, but built by ManagerModuleProvider from
     * mediaSourceProvider, which itself wraps the other receiver.
     */
    private val downloadHelperProvider: Provider<DownloadHelper>
    /**
     * GameBundleManager, BundleAssetManager and AssetBundleLoader all share this component's one
     * AssetHelper and one DownloadHelper.
     */
    private val gameBundleProvider: Provider<GameBundleManager>
    private val assetManagerProvider: Provider<BundleAssetManager>
    private val assetBundleProvider: Provider<AssetBundleLoader>
    private val beaconAdvertiserProvider: Provider<BeaconAdvertiser>
    /**
     * StickyEventBus over the shared Bus. The MBLE event poster, the core manager,
     * MbleCoreSettings and the injected services use it.
     */
    private val stickyEventBusProvider: Provider<StickyEventBus>
    private val invocationCacheProvider: Provider<InvocationCache>
    private val invocationCallableProvider: Provider<InvocationCallableFactory>
    /**
     * ProxyFactory, unscoped, passed to the four MbleCoreModule wrappers for the Vmms manager,
     * data manager, token manager and advertising manager.
     */
    private val proxyFactoryProvider: Provider<ProxyFactory>
    /**
     * MbleUserInfoSource aliases a class from the beacon package and is a different type from
     * mbleUserInfoProvider2's MbleUserInfo. This one comes from AuthManager and only feeds the
     * feature config.
     */
    private val mbleUserInfoProvider: Provider<MbleUserInfoSource>
    /**
     * MbleCoreFeatureConfig is the root of the MBLE core chain: the environment, MbleUserInfo,
     * toggles and logger are each derived from it.
     */
    private val mbleFeatureConfigProvider: Provider<MbleCoreFeatureConfig>
    private val mbleEnvironmentProvider: Provider<MbleCoreEnvironment>
    /**
     * Unscoped implementation read only by urlBuilderProvider, which caches the result. The same
     * pairing of an unscoped impl with a cached interface wrapper repeats for the Vmms client,
     * Vmms manager, data manager, token manager, event poster and core manager.
     */
    private val urlBuilderImplProvider: Provider<UrlBuilderImpl>
    private val urlBuilderProvider: Provider<UrlBuilder>
    /**
     * OkHttpClient from the service module over the GeofenceManager, not cached here. Its only
     * reader is the adapter.
     */
    private val okHttpClientProvider: Provider<OkHttpClient>
    private val okHttpClientAdapterProvider: Provider<OkHttpClientAdapter>
    private val decoderProvider: Provider<Decoder>
    /**
     * One HttpApiClient shared by the Vmms client and the location regions API client.
     */
    private val httpApiClientProvider: Provider<HttpApiClient>
    /**
     * MbleUserInfo from the MBLE core module, distinct from mbleUserInfoProvider. The Vmms client,
     * the core manager and the advertising manager take this one.
     */
    private val mbleUserInfoProvider2: Provider<MbleUserInfo>
    private val vmmsApiClientImplProvider: Provider<VmmsApiClientImpl>
    private val vmmsApiClientProvider: Provider<VmmsApiClient>
    private val vmmsManagerImplProvider: Provider<VmmsManagerImpl>
    private val vmmsManagerProvider: Provider<VmmsManager>
    private val mbleTogglesProvider: Provider<MbleCoreToggles>
    private val mbleLoggerProvider: Provider<MbleCoreLogger>
    private val mbleDataManagerImplProvider: Provider<MbleDataManagerImpl>
    private val mbleDataManagerProvider: Provider<MbleDataManager>
    private val mbleTokenManagerImplProvider: Provider<MbleTokenManagerImpl>
    private val mbleTokenManagerProvider: Provider<MbleTokenManager>
    private val mbleEventPosterImplProvider: Provider<MbleEventPosterImpl>
    private val mbleEventPosterProvider: Provider<MbleEventPoster>
    private val mbleCoreManagerImplProvider: Provider<MbleCoreManagerImpl>
    private val mbleCoreManagerProvider: Provider<MbleCoreManager>
    /**
     * MbleCoreSettings takes eight providers, LocationLookup among them, so its first get() also
     * builds the game-access chain. RegionsSettings and progressProvider read it.
     */
    private val mbleCoreSettingsProvider: Provider<MbleCoreSettings>
    private val keyProvider: Provider<PlayfileKeyStore>
    /**
     * Unscoped. tripsProvider is its only reader.
     */
    private val sessionStoreProvider: Provider<SessionStore>
    /**
     * TripsRepository, the value tripsRepository() returns.
     */
    private val tripsProvider: Provider<TripsRepository>
    /**
     * RideProxy built from the RideTracker and LocationLookup. Screens, RideProxyStatus and the
     * location regions core read it.
     */
    private val proxyProvider: Provider<RideProxy>
    /**
     * LocationRegionsCore aliases the location region data provider. Feature flags, the auth
     * provider, the regions config, the helper and the destination updater are all built from this
     * one cached instance.
     */
    private val locationRegionsCoreProvider: Provider<LocationRegionsCore>
    private val locationPrefsProvider: Provider<LocationPrefs>
    /**
     * LocationRegionsConfig aliases the play location region environment. After a cast it is also
     * exposed as regionsEnvironmentProvider.
     */
    private val locationRegionsConfigProvider: Provider<LocationRegionsConfig>
    private val keyStoreManagerImplProvider: Provider<KeyStoreManagerImpl>
    private val keyStoreManagerProvider: Provider<KeyStoreManager>
    /**
     * Unscoped feature flags from locationDependencies over the regions core. The region status
     * manager and the regions monitor impl read it.
     */
    private val regionFeatureFlagsProvider: Provider<DisneyLocationRegionFeatureFlags>
    private val locationManagerConfigProvider: Provider<LocationManagerConfig>
    private val disneyLocationManagerProvider: Provider<DisneyLocationManager>
    private val regionsEnvironmentProvider: Provider<LocationRegionsEnvironment>
    private val timeZoneProvider: Provider<TimeZone>
    private val localeProvider: Provider<Locale>
    private val deviceTimeProvider: Provider<DeviceTime>
    /**
     * Another view of the companion's absent Optional, so the regions API client receives no
     * interceptor through this field.
     */
    private val interceptorsProvider: Provider<Optional<Interceptor>>
    private val magicAuthProviderProvider: Provider<DisneyMagicAccessAuthProvider>
    private val swidSanitizerProvider: Provider<SwidSanitizer>
    private val magicAuthProvider: Provider<DisneyMagicAccessAuth>
    private val regionsApiClientProvider: Provider<LocationRegionsApiClient>
    private val remoteConfigDtoMapperProvider: Provider<RemoteConfigDTOMapper>
    /**
     * Context held in a WeakReference. Device info and the location prefs classes take this, not
     * contextProvider.
     */
    private val weakContextProvider: Provider<WeakReference<Context>>
    private val deviceInfoProvider: Provider<DeviceInfo>
    private val defaultConfigHolderProvider: Provider<DefaultRemoteConfigHolderProvider>
    private val defaultConfigMapperProvider: Provider<DefaultRemoteConfigGeneratorDataMapper>
    private val defaultConfigDataProvider: Provider<DefaultRemoteConfigGeneratorData>
    private val remoteConfigPrefsProvider: Provider<RemoteConfigSharedPrefs>
    private val remoteConfigDataMapperProvider: Provider<RemoteConfigDataMapper>
    private val sourceMapperProvider: Provider<SourceMapper>
    private val remoteConfigRepoProvider: Provider<RemoteConfigRepository>
    private val remoteConfigUseCaseProvider: Provider<GetRemoteConfigUseCase>
    private val eventHandlerProvider: Provider<DisneyLocationEventHandler>
    /**
     * Set of location event handlers built with SetFactory in init. The event logger is its only
     * consumer.
     */
    private val eventHandlersProvider: Provider<Set<DisneyLocationEventHandler>>
    /**
     * One logger over that handler set, shared by the threshold manager, remote config manager,
     * region status manager, received manager, entered regions use case, regions monitor and
     * upload scheduler.
     */
    private val eventLoggerProvider: Provider<DisneyLocationEventLogger>
    private val clientThresholdProvider: Provider<ClientConfigThresholdDTORetriever>
    private val activeThresholdProvider: Provider<ActiveConfigThresholdManager>
    private val remoteConfigManagerProvider: Provider<RemoteConfigManager>
    /**
     * Long limit from the storage module, combined with DeviceTime in DateTimeHelper.
     */
    private val expirationLimitProvider: Provider<Long>
    private val dateTimeHelperProvider: Provider<DateTimeHelper>
    /**
     * One Room database per component. Both GuestLocationsDao and RegionsDao come from it.
     */
    private val regionsDatabaseProvider: Provider<LocationRegionsDatabase>
    private val guestLocationsDaoProvider: Provider<GuestLocationsDao>
    private val gpsPointsRoomMapperProvider: Provider<GPSPointsRoomMapper>
    /**
     * Data access for GPS points, with GPSPointsQuery as its query type. The available regions
     * access uses Unit as its query type instead.
     */
    private val gpsPointsDataAccessProvider: Provider<DataAccess<GuestLocationsData, GPSPointsQuery>>
    private val gpsPointsDataMapperProvider: Provider<GPSPointsDataMapper>
    private val gpsPointsCacheImplProvider: Provider<GPSPointsCacheManagerImpl>
    private val gpsPointsCacheProvider: Provider<GPSPointsCacheManager>
    private val lastSavedLocationPrefsProvider: Provider<LocationRegionsLastSavedLocationPrefs>
    private val availableRegionsDtoMapperProvider: Provider<AvailableRegionsDTOMapper>
    private val regionLevelMapperProvider: Provider<RegionLevelMapper>
    private val availableRegionsRepoProvider: Provider<AvailableRegionsRepository>
    private val availableRegionsUseCaseProvider: Provider<GetAvailableRegionsUseCase>
    private val regionsDaoProvider: Provider<RegionsDao>
    private val regionsRoomMapperProvider: Provider<RegionsRoomMapper>
    private val availableRegionsAccessProvider: Provider<DataAccess<AvailableRegionsData, Unit>>
    private val availableRegionsDataMapperProvider: Provider<AvailableRegionsDataMapper>
    private val availableRegionsManagerImplProvider: Provider<AvailableRegionsManagerImpl>
    private val availableRegionsManagerProvider: Provider<AvailableRegionsManager>
    private val lastSavedGeofencePrefsProvider: Provider<LastSavedGeofencePrefs>
    /**
     * Unscoped prefs read by the region status manager, the entered regions use case and the
     * regions monitor. Nothing here caches it, so each reader's get() goes back to the factory.
     */
    private val enteredRegionsPrefsProvider: Provider<UsersEnteredRegionsSavedPrefs>
    /**
     * Unscoped. Both receivedManagerProvider and regionsMonitorImplProvider call get() on it.
     */
    private val userRegionStatusProvider: Provider<DisneyUserRegionStatusManager>
    private val receivedManagerProvider: Provider<DisneyLocationReceivedManager>
    private val generalPrefsProvider: Provider<LocationRegionsGeneralPrefs>
    private val enteredRegionsUseCaseProvider: Provider<GetEnteredRegionsUseCase>
    private val regionsMonitorImplProvider: Provider<DisneyLocationRegionsMonitorImpl>
    /**
     * Interface-typed monitor wrapping the cached impl. LocationRegionsHelper takes it.
     */
    private val regionsMonitorProvider: Provider<DisneyLocationRegionsMonitor>
    private val locationRegionsHelperProvider: Provider<LocationRegionsHelper>
    private val destinationLocationProvider: Provider<DestinationLocation>
    /**
     * RegionsSettings, the widest consumer in this component with sixteen inputs.
     */
    private val regionsSettingsProvider: Provider<RegionsSettings>
    private val notificationHandlerProvider: Provider<NotificationHandler>
    /**
     * Same class as localizationProvider's Localizer, but built by LocalizationManagerFactory from
     * Context, GeofenceManager and ConfigStore. localizationManager() returns this one.
     */
    private val localizationManagerProvider: Provider<LocalizationManager>
    private val playfileFragmentProvider: Provider<PlayfileFragmentSource>
    private val playfileRepoProvider: Provider<PlayfileRepo>
    /**
     * GameAccessChecker from GameManager and GameBundleManager. GameAccessPolicy is derived from
     * it through ManagerModuleProvider.
     */
    private val gameAccessCheckerProvider: Provider<GameAccessChecker>
    private val gameAccessPolicyProvider: Provider<GameAccessPolicy>
    private val tutorialRepoProvider: Provider<RideTutorialRepository>
    private val playfileViewModelProvider: Provider<PlayfileViewModel>
    private val playfileLookupProvider: Provider<PlayfileLookup>
    private val firebaseAppsProvider: Provider<FirebaseAppRegistry>
    private val firestoreProvider: Provider<FirestoreGateway>
    /**
     * Same class as configProvider's ConfigStore, built by the MBLE module from FirestoreGateway.
     */
    private val configManagerProvider: Provider<ConfigManager>
    /**
     * FirebaseManager, not wrapped in DoubleCheck here.
     */
    private val firebaseManagerProvider: Provider<FirebaseManager>
    private val legacyAligatorProvider: Provider<AligatorClient>
    private val triviaStoreProvider: Provider<TriviaStore>
    private val gameBoardProvider: Provider<GameBoard>
    private val triviaDetailManagerProvider: Provider<TriviaDetailManager>
    /**
     * RideRepository and RideController, like PlayfileLookup, come from GameComponentFactory with
     * different argument orders and trailing integers.
     */
    private val rideRepoProvider: Provider<RideRepository>
    private val rideControllerProvider: Provider<RideController>
    private val shardStoreProvider: Provider<ShardStore>
    private val activityTypeProvider: Provider<ActivityTypeStore>
    private val activityLookupProvider: Provider<ActivityLookup>
    private val segmentProvider: Provider<SegmentStore>
    /**
     * ProgressStore from MbleCoreSettings. progressProvider2 is a different type, ProgressMonitor,
     * built from the GeofenceManager.
     */
    private val progressProvider: Provider<ProgressStore>
    private val unityClientProvider: Provider<PlayUnityClient>
    private val embeddedProvider: Provider<EmbeddedTracker>
    private val localizationServiceProvider: Provider<LocalizationService>
    private val localizationRemoteProvider: Provider<LocalizationRemote>
    private val stringsRepositoryProvider: Provider<StringsRepository>
    /**
     * LocalizationSource, the end of the Localizer to service to remote to strings chain. Every
     * LocalizationReader built in this class reads it.
     */
    private val localizationSourceProvider: Provider<LocalizationSource>
    private val progressProvider2: Provider<ProgressMonitor>
    /**
     * HomeHost, not cached here, so each fragment injection calls get() again.
     */
    private val homeHostProvider: Provider<HomeHost>
    private val gameAvailabilityProvider: Provider<GameAvailability>
    private val themeConfigProvider: Provider<ThemeConfig>
    private val tutorialCacheProvider: Provider<TutorialCache>
    private val tutorialPagesProvider: Provider<TutorialPages>
    private val tutorialRepositoryProvider: Provider<TutorialRepository>
    private val bleSourceProvider: Provider<BleSource>
    private val bluetoothManagerProvider: Provider<BluetoothManager>
    /**
     * Wrapped in DoubleCheck itself and then again by mbleAdvertisingProvider, unlike the other
     * MBLE impls, which stay unscoped under their cached wrapper.
     */
    private val mbleAdvertisingImplProvider: Provider<MbleAdvertisingManagerImpl>
    private val mbleAdvertisingProvider: Provider<MbleAdvertisingManager>
    private val gpsRequestMapperProvider: Provider<DTOToUploadSingleGuestGPSRequestMapper>
    private val uploadGpsRepositoryProvider: Provider<UploadSingleGuestGPSLocationsRepository>
    /**
     * Android AssetManager, distinct from assetManagerProvider's BundleAssetManager. The network
     * client and embedded data service read it.
     */
    private val assetManagerProvider2: Provider<AssetManager>
    private val networkProvider: Provider<NetworkClient>
    private val loaderProvider: Provider<ContentLoader>
    private val moshiProvider: Provider<Moshi>
    private val jsonProvider: Provider<JsonParser>
    private val activityDataProvider: Provider<ActivityData>
    private val activityMapperProvider: Provider<ActivityMapper>
    private val activityServiceProvider: Provider<ActivityService>
    /**
     * Cache read by three sources: the UI activities remote, the embedded facilities and the
     * remote facilities.
     */
    private val activitiesUiCacheProvider: Provider<ActivitiesUiCache>
    private val activitiesServiceProvider: Provider<ActivitiesService>
    private val activitiesUiRemoteProvider: Provider<ActivitiesUiRemote>
    private val activitiesUiSourceProvider: Provider<ActivitiesUiSource>
    private val embeddedDataServiceProvider: Provider<EmbeddedDataService>
    private val embeddedActivitiesProvider: Provider<EmbeddedActivities>
    private val activitiesSourceProvider: Provider<ActivitiesSource>
    private val activitiesRepoProvider: Provider<ActivitiesRepository>
    private val facilitiesEmbeddedProvider: Provider<FacilitiesEmbedded>
    /**
     * FacilitiesSource, built over the embedded facilities of the UI cache.
     * facilitiesSourceProvider2 is the separate EmbeddedFacilitiesSource.
     */
    private val facilitiesSourceProvider: Provider<FacilitiesSource>
    private val activitiesByDateRepoProvider: Provider<ActivitiesByDateRepository>
    private val facilitiesRemoteProvider: Provider<FacilitiesRemote>
    private val facilitiesRemoteSourceProvider: Provider<FacilitiesRemoteSource>
    private val embeddedFacilitiesProvider: Provider<EmbeddedFacilities>
    private val facilitiesSourceProvider2: Provider<EmbeddedFacilitiesSource>
    private val facilitiesRepoProvider: Provider<FacilitiesRepository>
    private val segmentFlagProvider: Provider<SegmentFlags>
    /**
     * SegmentLookup, cached. AccomplishmentsScreen reads it twice and gets one instance.
     */
    private val segmentLookupProvider: Provider<SegmentLookup>

    /**
     * Kotlin rejects reading a val before it has been assigned in init, so each assignment must
     * come after every provider it takes. Moving a line above one of its inputs does not compile.
     * The main chains are context, Gson and AppConfig, then geofence, then lifecycle
     * tracker, then app state, then auth and MBLE bridge, then config.
     */
    init {
        // Inside init the constructor parameters shadow these properties, so the providers below
        // read the parameters. These assignments only matter for code that runs after
        // construction.
        this.triviaModule = triviaModule
        this.dispatcherDataModule = dispatcherDataModule
        this.locationDependencies = locationDependencies
        this.repositoryDataModule = repositoryDataModule
        // ModuleProvider also yields FirebaseAppRegistry from uiModule and Moshi from jsonModule,
        // so the module argument, not the class, fixes what comes out.
        contextProvider = DoubleCheck.provider(ModuleProvider(appModule))
        // ModuleSourceProvider also yields AppConfig, GameAvailability and BleSource with other
        // modules. Here the serviceModule yields the one Gson.
        gsonProvider = DoubleCheck.provider(ModuleSourceProvider(serviceModule))
        // Left without DoubleCheck, unlike the lines around it.
        appConfigProvider = ModuleSourceProvider(appModule)
        // Needs Context, Gson and AppConfig, which is why those three are assigned above it.
        geofenceProvider = DoubleCheck.provider(GeofenceManagerFactory(contextProvider, gsonProvider, appConfigProvider))
        // ManagerModuleProvider also produces Navigator, PlayfileLoader, LocalizationRepository,
        // AssetHelper, DownloadHelper, PlayfileRepo and GameAccessPolicy from other inputs. Each
        // field's type shows which one it holds.
        lifecycleObserverProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, geofenceProvider, 7))
        // PairedDependencyProvider with two providers and an integer appears again for
        // ConfigStore, HttpApiClient, InvocationCallableFactory and MbleCoreFeatureConfig. A
        // three-argument call with activitiesModule builds EmbeddedDataService.
        appStateProvider = DoubleCheck.provider(PairedDependencyProvider(serviceModule, contextProvider, lifecycleObserverProvider, 1))
        // AuthManager depends only on AppStateStore. Everything that takes it has to be assigned
        // below this point.
        authManagerProvider = DoubleCheck.provider(ModuleDependentProvider(locationModule, appStateProvider))
        // MBLE bridge from Context and AppStateStore. ConfigStore on the next line needs it.
        mbleCoreProvider = DoubleCheck.provider(MbleCoreBridgeFactory(contextProvider, appStateProvider))
        // Needs the MBLE bridge and the LifecycleTracker, so it follows both.
        configProvider = DoubleCheck.provider(PairedDependencyProvider(serviceModule, mbleCoreProvider, lifecycleObserverProvider, 0))
        // ServiceProviders.create results are not wrapped in DoubleCheck here, so this code adds
        // no caching of its own to them.
        playfileProvider = ServiceProviders.create(serviceModule, authManagerProvider, 0)
        firebaseProvider = DoubleCheck.provider(ServiceInstanceProvider(serviceModule, 0))
        facilitiesProvider = DoubleCheck.provider(
            PlayfileRepositoryFactory(playfileProvider, configProvider, lifecycleObserverProvider, firebaseProvider, authManagerProvider, 1)
        )
        // The event tracker is built from facilitiesProvider, so its first get() pulls in the
        // playfile repository, ConfigStore, LifecycleTracker, FirebaseTracker and AuthManager.
        eventTrackerProvider = ServiceProviders.create(serviceModule, facilitiesProvider, 1)
        rideProvider = DoubleCheck.provider(RideTrackerFactory(contextProvider))
        localizationProvider = DoubleCheck.provider(LocalizerFactory(contextProvider, appStateProvider))
        tutorialProvider = DoubleCheck.provider(TutorialStoreFactory(contextProvider))
        beaconProvider = DoubleCheck.provider(UiModuleProvider(uiModule, tutorialProvider, 3))
        // The notifier needs the event tracker, the Localizer and the BeaconScanner, the reason
        // those three are set just above it.
        achievementNotificationProvider = DoubleCheck.provider(
            AchievementNotifierFactory(contextProvider, eventTrackerProvider, localizationProvider, beaconProvider)
        )
        achievementsHolderProvider = AchievementsHolderFactory(achievementNotificationProvider)
        navigationProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, achievementsHolderProvider, 0))
        activitiesProvider = DoubleCheck.provider(ActivityStoreFactory(contextProvider, appStateProvider))
        achievementRepoProvider = DoubleCheck.provider(AchievementRepositoryFactory(contextProvider, appStateProvider))
        achievementManagerProvider = DoubleCheck.provider(
            AchievementManagerFactory(
                contextProvider, lifecycleObserverProvider, navigationProvider, activitiesProvider, authManagerProvider,
                appStateProvider, achievementRepoProvider
            )
        )
        bleAdvertisingProvider = DoubleCheck.provider(BleAdvertiserFactory(contextProvider, lifecycleObserverProvider, appStateProvider))
        rideMemoryProvider = DoubleCheck.provider(RideMemoryFactory(contextProvider))
        // RideManager takes the BLE advertiser, AchievementManager and RideMemory, all assigned in
        // the lines above.
        rideManagerProvider = DoubleCheck.provider(
            RideManagerFactory(contextProvider, bleAdvertisingProvider, achievementManagerProvider, rideMemoryProvider, appStateProvider)
        )
        // BusFactory.create() supplies the provider, and DoubleCheck makes the Bus one instance
        // shared by StateSource and the sticky bus.
        busProvider = DoubleCheck.provider(BusFactory.create())
        assetAvailabilityProvider = ServiceProviders.create(serviceModule, geofenceProvider, 2)
        // Worked case: stateProvider.get() runs StateHolderFactory with the Optional.absent() from
        // this provider and the AssetAvailability from the previous line.
        triviaLazyProvider = stickyEventBusFactory as Provider<Optional<TriviaEntry>>
        stateProvider = StateHolderFactory(triviaLazyProvider, assetAvailabilityProvider)
        // StateSource takes Context, Bus, AssetAvailability and a StateHolder. Caching here means
        // that StateHolder is built once, when the StateSource is first built.
        stateSourceProvider = DoubleCheck.provider(StateSourceFactory(contextProvider, busProvider, assetAvailabilityProvider, stateProvider))
        batteryMonitorProvider = DoubleCheck.provider(BatteryMonitorFactory(contextProvider))
        trackerProvider = TrackerFactory(eventTrackerProvider, stateSourceProvider, batteryMonitorProvider, configProvider)
        downloadReceiverProvider = DoubleCheck.provider(DownloadReceiverFactory(contextProvider))
        gameManagerProvider = DoubleCheck.provider(
            GameManagerFactory(contextProvider, bleAdvertisingProvider, achievementManagerProvider, authManagerProvider, appStateProvider)
        )
        // Trace of a first locationLookupProvider.get(): LocationLookupFactory asks
        // playfileLoaderProvider, which asks this provider, which asks AchievementManager,
        // RideManager, a new Tracker, the download receiver, notifier, AuthManager, GameManager,
        // RideMemory and ConfigStore. Each cached one is then reused by later callers.
        gameAccessProvider = DoubleCheck.provider(
            GameAccessManagerFactory(
                achievementManagerProvider, rideManagerProvider, trackerProvider, downloadReceiverProvider,
                achievementNotificationProvider, authManagerProvider, gameManagerProvider, rideMemoryProvider, configProvider
            )
        )
        playfileLoaderProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, gameAccessProvider, 5))
        locationLookupProvider = DoubleCheck.provider(
            LocationLookupFactory(contextProvider, playfileLoaderProvider, authManagerProvider, appStateProvider)
        )
        // This LocalizationRepository comes from LocationLookup (ManagerModuleProvider 2). It is
        // separate from stringsRepositoryProvider, which is a StringsRepository.
        localizationRepoProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, locationLookupProvider, 2))
        themeProvider = DoubleCheck.provider(UiModuleProvider(uiModule, geofenceProvider, 2))
        // BeaconTracker needs the LocalizationRepository, so the game-access chain above has to be
        // assigned before it.
        beaconTrackerProvider = DoubleCheck.provider(
            BeaconTrackerFactory(contextProvider, eventTrackerProvider, rideProvider, localizationRepoProvider, themeProvider)
        )
        // MbleSession from AppStateStore, read by RegionsSettings.
        sessionProvider = DoubleCheck.provider(MbleSessionFactory(appStateProvider))
        mediaProvider = DoubleCheck.provider(MediaStoreFactory(contextProvider))
        assetHelperProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, mediaProvider, 1))
        // MediaSource wraps the download receiver, and DownloadHelper on the next line is built
        // from MediaSource, so the chain runs receiver, then media source, then helper.
        mediaSourceProvider = DoubleCheck.provider(MediaSourceFactory(downloadReceiverProvider))
        downloadHelperProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, mediaSourceProvider, 3))
        gameBundleProvider = DoubleCheck.provider(
            GameBundleManagerFactory(contextProvider, assetHelperProvider, downloadHelperProvider, appStateProvider)
        )
        // BundleAssetManager also takes GameManager and ConfigStore, unlike the other two asset
        // classes.
        assetManagerProvider = DoubleCheck.provider(
            BundleAssetManagerFactory(
                contextProvider, assetHelperProvider, downloadHelperProvider, gameManagerProvider, configProvider, appStateProvider
            )
        )
        assetBundleProvider = DoubleCheck.provider(
            AssetBundleLoaderFactory(contextProvider, assetHelperProvider, downloadHelperProvider, appStateProvider)
        )
        beaconAdvertiserProvider = DoubleCheck.provider(BeaconAdvertiserFactory(contextProvider))
        stickyEventBusProvider = DoubleCheck.provider(StickyEventBusFactory(busProvider))
        invocationCacheProvider = DoubleCheck.provider(ServiceInstanceProvider(serviceModule, 1))
        // Combines the sticky bus with the invocation cache. ProxyFactory on the next line is
        // built from it.
        invocationCallableProvider = DoubleCheck.provider(
            PairedDependencyProvider(serviceModule, stickyEventBusProvider, invocationCacheProvider, 3)
        )
        proxyFactoryProvider = ServiceProviders.create(serviceModule, invocationCallableProvider, 6)
        mbleUserInfoProvider = DoubleCheck.provider(MbleUserInfoSourceFactory(authManagerProvider))
        // Built from the GeofenceManager and the beacon user info source. Every MbleCoreModule
        // provider that needs configuration reads this.
        mbleFeatureConfigProvider = DoubleCheck.provider(PairedDependencyProvider(serviceModule, geofenceProvider, mbleUserInfoProvider, 4))
        // Each MbleCoreModule factory's create returns a provider. DoubleCheck.provider with an
        // explicit type argument keeps the field typed as the interface, here MbleCoreEnvironment.
        mbleEnvironmentProvider = DoubleCheck.provider<MbleCoreEnvironment>(
            MbleCoreModule_ProvideMbleEnvironmentFactory.create(mbleCoreModule, mbleFeatureConfigProvider)
        )
        urlBuilderImplProvider = UrlBuilderImpl_Factory.create(mbleEnvironmentProvider)
        urlBuilderProvider = DoubleCheck.provider<UrlBuilder>(MbleCoreModule_ProvideUrlBuilderFactory.create(mbleCoreModule, urlBuilderImplProvider))
        okHttpClientProvider = ServiceProviders.create(serviceModule, geofenceProvider, 5)
        // Unscoped adapter over the OkHttpClient, read only by httpApiClientProvider.
        okHttpClientAdapterProvider = OkHttpClientAdapter_Factory.create(okHttpClientProvider)
        // Decoder from ServiceValueProvider. The same class yields segmentProvider's SegmentStore.
        decoderProvider = DoubleCheck.provider(ServiceValueProvider(serviceModule, 0))
        // Pairs the adapter with the Decoder.
        httpApiClientProvider = DoubleCheck.provider(
            PairedDependencyProvider(serviceModule, okHttpClientAdapterProvider, decoderProvider, 2)
        )
        mbleUserInfoProvider2 = DoubleCheck.provider<MbleUserInfo>(MbleCoreModule_ProvideMbleUserInfoFactory.create(mbleCoreModule, mbleFeatureConfigProvider))
        // The Vmms client needs the URL builder, HTTP client and MbleUserInfo. The manager wraps
        // it next, and the token manager needs that manager.
        vmmsApiClientImplProvider = VmmsApiClientImpl_Factory.create(urlBuilderProvider, httpApiClientProvider, mbleUserInfoProvider2)
        vmmsApiClientProvider = DoubleCheck.provider<VmmsApiClient>(MbleCoreModule_ProvideVmmsApiClientFactory.create(mbleCoreModule, vmmsApiClientImplProvider))
        vmmsManagerImplProvider = VmmsManagerImpl_Factory.create(vmmsApiClientProvider)
        // The MbleCoreModule wrapper receives proxyFactoryProvider together with the impl. The
        // same pairing is used for the data, token and advertising managers.
        vmmsManagerProvider = DoubleCheck.provider<VmmsManager>(
            MbleCoreModule_ProvideVmmsManagerFactory.create(mbleCoreModule, proxyFactoryProvider, vmmsManagerImplProvider)
        )
        mbleTogglesProvider = DoubleCheck.provider<MbleCoreToggles>(MbleCoreModule_ProvideMbleCoreTogglesFactory.create(mbleCoreModule, mbleFeatureConfigProvider))
        mbleLoggerProvider = DoubleCheck.provider<MbleCoreLogger>(MbleCoreModule_ProvideMbleCoreLoggerFactory.create(mbleCoreModule, mbleFeatureConfigProvider))
        // The data manager impl needs the toggles and logger, so those two come first.
        mbleDataManagerImplProvider = MbleDataManagerImpl_Factory.create(contextProvider, mbleTogglesProvider, mbleLoggerProvider)
        mbleDataManagerProvider = DoubleCheck.provider<MbleDataManager>(
            MbleCoreModule_ProvideMbleDataManagerImplFactory.create(mbleCoreModule, proxyFactoryProvider, mbleDataManagerImplProvider)
        )
        // The token manager needs the Vmms manager and the data manager, so it is assigned only
        // after both wrappers exist.
        mbleTokenManagerImplProvider = MbleTokenManagerImpl_Factory.create(
            contextProvider, vmmsManagerProvider, mbleDataManagerProvider, mbleLoggerProvider
        )
        mbleTokenManagerProvider = DoubleCheck.provider<MbleTokenManager>(
            `MbleCoreModule_ProvidesMbleTokenManager$magic_ble_core_lib_releaseFactory`.create(
                mbleCoreModule, proxyFactoryProvider, mbleTokenManagerImplProvider
            )
        )
        // The event poster is built on the sticky bus. The core manager and the advertising
        // manager both take the resulting poster.
        mbleEventPosterImplProvider = MbleEventPosterImpl_Factory.create(stickyEventBusProvider)
        mbleEventPosterProvider = DoubleCheck.provider<MbleEventPoster>(
            MbleCoreModule_ProvidesMbleEventPosterFactory.create(mbleCoreModule, mbleEventPosterImplProvider)
        )
        // The core manager takes eight inputs, including the sticky bus, token manager,
        // Gson, data manager, event poster and core user info. MbleCoreSettings below is
        // its only consumer here.
        mbleCoreManagerImplProvider = MbleCoreManagerImpl_Factory.create(
            contextProvider, stickyEventBusProvider, mbleTokenManagerProvider, gsonProvider, mbleDataManagerProvider,
            mbleEventPosterProvider, mbleUserInfoProvider2, mbleLoggerProvider
        )
        mbleCoreManagerProvider = DoubleCheck.provider<MbleCoreManager>(
            `MbleCoreModule_ProvidesMbleCoreManager$magic_ble_core_lib_releaseFactory`.create(mbleCoreModule, mbleCoreManagerImplProvider)
        )
        // Its eight inputs span MBLE core, beacon advertising, location lookup, config, auth and
        // geofence, so it comes after all of them.
        mbleCoreSettingsProvider = DoubleCheck.provider(
            MbleCoreSettingsFactory(
                contextProvider, stickyEventBusProvider, mbleCoreManagerProvider, beaconAdvertiserProvider, locationLookupProvider,
                configProvider, authManagerProvider, geofenceProvider
            )
        )
        // PlayfileKeyStore from Context, LifecycleTracker and the PlayfileRepository provider.
        // TripsRepository, RegionsSettings and EmbeddedTracker read it.
        keyProvider = DoubleCheck.provider(PlayfileKeyStoreFactory(contextProvider, lifecycleObserverProvider, playfileProvider))
        sessionStoreProvider = SessionStoreFactory(contextProvider)
        // Same factory class as facilitiesProvider, here with key store, battery monitor,
        // AuthManager, Context, SessionStore and 0.
        tripsProvider = DoubleCheck.provider(
            PlayfileRepositoryFactory(keyProvider, batteryMonitorProvider, authManagerProvider, contextProvider, sessionStoreProvider, 0)
        )
        proxyProvider = DoubleCheck.provider(RideProxyFactory(contextProvider, rideProvider, locationLookupProvider))
        // LocationCoreProvider takes the service module plus GeofenceManager, ConfigStore,
        // AuthManager and RideProxy. The regions config, feature flags and auth provider below all
        // need it.
        locationRegionsCoreProvider = DoubleCheck.provider(
            LocationCoreProvider(serviceModule, geofenceProvider, configProvider, authManagerProvider, proxyProvider)
        )
        locationPrefsProvider = DoubleCheck.provider(LocationPrefsFactory(contextProvider))
        // Combines the regions core with the location prefs.
        locationRegionsConfigProvider = DoubleCheck.provider(LocationRegionsConfigFactory(locationRegionsCoreProvider, locationPrefsProvider))
        // Both the key store impl and its interface wrapper are cached. The wrapper is what GPS
        // storage, the prefs classes and the regions monitor take.
        keyStoreManagerImplProvider = DoubleCheck.provider<KeyStoreManagerImpl>(KeyStoreManagerImpl_Factory.create(contextProvider))
        keyStoreManagerProvider = DoubleCheck.provider<KeyStoreManager>(
            LocationSecurityModule_ProvideKeyStoreManagerFactory.create(locationSecurityModule, keyStoreManagerImplProvider)
        )
        // Not wrapped, so the region status manager and the regions monitor impl each trigger
        // their own call through LocationDependencyProvider.
        regionFeatureFlagsProvider = LocationDependencyProvider(locationDependencies, locationRegionsCoreProvider, 0)
        // Location manager config from Context, then the location manager from that config on the
        // next line.
        locationManagerConfigProvider = DoubleCheck.provider<LocationManagerConfig>(
            LocationRegionsModule_ProvideLocationManagerConfigFactory.create(locationRegionsModule, contextProvider)
        )
        disneyLocationManagerProvider = DoubleCheck.provider<DisneyLocationManager>(
            LocationRegionsModule_ProvideDisneyLocationManagerFactory.create(locationRegionsModule, locationManagerConfigProvider)
        )
        // LocationDependencyProvider over locationRegionsConfigProvider, cast to
        // LocationRegionsEnvironment. The three LocationDependencyProvider fields differ in source
        // provider and integer.
        regionsEnvironmentProvider = LocationDependencyProvider(
            locationDependencies, locationRegionsConfigProvider, 2
        ) as Provider<LocationRegionsEnvironment>
        // Time zone and locale are cached, so DeviceTime receives the first objects these return
        // and keeps them for the component's whole life.
        timeZoneProvider = DoubleCheck.provider<TimeZone>(LocationRegionsModule_ProvideTimeZoneFactory.create(locationRegionsModule))
        localeProvider = DoubleCheck.provider<Locale>(LocationRegionsModule_ProvideLocaleFactory.create(locationRegionsModule))
        deviceTimeProvider = DoubleCheck.provider<DeviceTime>(
            LocationRegionsModule_ProvideDeviceTimeFactory.create(locationRegionsModule, timeZoneProvider, localeProvider)
        )
        interceptorsProvider = triviaLazyProvider as Provider<Optional<Interceptor>>
        // Cast provider over the regions core. The auth module combines it with
        // swidSanitizerProvider into magicAuthProvider.
        magicAuthProviderProvider = LocationDependencyProvider(
            locationDependencies, locationRegionsCoreProvider, 1
        ) as Provider<DisneyMagicAccessAuthProvider>
        swidSanitizerProvider = DoubleCheck.provider<SwidSanitizer>(
            LocationRegionsAuthAdditionsModule_ProvideSwidSanitizerFactory.create(locationRegionsAuthAdditionsModule)
        )
        magicAuthProvider = DoubleCheck.provider<DisneyMagicAccessAuth>(
            LocationRegionsAuthAdditionsModule_ProvideDisneyMagicAuthFactory.create(
                locationRegionsAuthAdditionsModule, magicAuthProviderProvider, swidSanitizerProvider
            )
        )
        // Regions API client from the shared HttpApiClient, regions environment, DeviceTime, the
        // absent interceptor Optional and the auth object. The remote config, available regions
        // and GPS upload repositories all call through this one client.
        regionsApiClientProvider = DoubleCheck.provider<LocationRegionsApiClient>(
            LocationRegionsApiClientModule_ProvideApiClientFactory.create(
                locationRegionsApiClientModule, httpApiClientProvider, regionsEnvironmentProvider, deviceTimeProvider,
                interceptorsProvider, magicAuthProvider
            )
        )
        remoteConfigDtoMapperProvider = DoubleCheck.provider<RemoteConfigDTOMapper>(
            LocationRegionsRepositoryModule_ProvideRemoteConfigDTOMapperFactory.create(locationRegionsRepositoryModule)
        )
        weakContextProvider = DoubleCheck.provider<WeakReference<Context>>(
            LocationRegionsModule_ProvideAppContextWeakReferenceFactory.create(locationRegionsModule, contextProvider)
        )
        // DeviceInfo reads the Context through the weak reference. The default remote config and
        // the remote config manager both take it.
        deviceInfoProvider = DoubleCheck.provider<DeviceInfo>(LocationRegionsModule_ProvideDeviceInfoFactory.create(locationRegionsModule, weakContextProvider))
        // The default remote config is derived from DeviceInfo through a holder and a mapper.
        // RemoteConfigSharedPrefs takes it, together with the weak Context and the Gson.
        defaultConfigHolderProvider = DoubleCheck.provider<DefaultRemoteConfigHolderProvider>(
            LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigHolderProviderFactory.create(
                localeModule, deviceInfoProvider
            )
        )
        defaultConfigMapperProvider = DoubleCheck.provider<DefaultRemoteConfigGeneratorDataMapper>(
            LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataMapperFactory.create(localeModule)
        )
        defaultConfigDataProvider = DoubleCheck.provider<DefaultRemoteConfigGeneratorData>(
            LocaleRegionsDefaultRemoteConfigGeneratorModule_ProvideDefaultRemoteConfigGeneratorDataFactory.create(
                localeModule, defaultConfigHolderProvider, defaultConfigMapperProvider
            )
        )
        // Unscoped prefs read only by remoteConfigRepoProvider.
        remoteConfigPrefsProvider = RemoteConfigSharedPrefs_Factory.create(
            weakContextProvider, gsonProvider, defaultConfigDataProvider
        )
        remoteConfigDataMapperProvider = DoubleCheck.provider<RemoteConfigDataMapper>(
            LocationRegionsStorageModule_ProvideRemoteConfigurationDataMapperFactory.create(locationRegionsStorageModule)
        )
        sourceMapperProvider = DoubleCheck.provider<SourceMapper>(
            LocationRegionsRepositoryModule_ProvidesSourceMapperFactory.create(locationRegionsRepositoryModule)
        )
        // The remote config repository joins the API client, DTO mapper, shared prefs, data mapper
        // and source mapper. The use case on the next line wraps it.
        remoteConfigRepoProvider = DoubleCheck.provider<RemoteConfigRepository>(
            LocationRegionsRepositoryModule_ProvideRemoteConfigRepositoryFactory.create(
                locationRegionsRepositoryModule, regionsApiClientProvider, remoteConfigDtoMapperProvider, remoteConfigPrefsProvider,
                remoteConfigDataMapperProvider, sourceMapperProvider
            )
        )
        // Unscoped use case, read by remoteConfigManagerProvider.
        remoteConfigUseCaseProvider = GetRemoteConfigUseCase_Factory.create(remoteConfigRepoProvider)
        // Wraps the debug handler factory and is not cached, so each get() goes back through the
        // module.
        eventHandlerProvider = LocationRegionsModule_ProvideEventHandlerFactory.create(
            locationRegionsModule, DisneyLocationEventDebugHandler_Factory.create()
        )
        // eventHandlerProvider and the GeofenceManager, which hands the fixes on to LocationLookup's
        // listeners, are the providers added to this builder before eventHandlersProvider is taken
        // from it. Another handler would need its own add call here, above that line.
        val eventHandlersBuilder = SetFactory.builder<DisneyLocationEventHandler>(2, 0)
        // SetFactory.builder(2, 0) presizes for two individual providers and no collection
        // providers, matching the two addProvider calls; keep that count in step with the add
        // calls.
        eventHandlersBuilder.addProvider(eventHandlerProvider)
        eventHandlersBuilder.addProvider(geofenceProvider)
        // SetFactory.get() builds a new set on each call by asking every added provider. The event
        // logger caches its own instance, so its set is the one built at its first get().
        eventHandlersProvider = eventHandlersBuilder.build()
        eventLoggerProvider = DoubleCheck.provider<DisneyLocationEventLogger>(
            LocationRegionsModule_ProvideLocationEventLoggerFactory.create(locationRegionsModule, eventHandlersProvider)
        )
        clientThresholdProvider = DoubleCheck.provider<ClientConfigThresholdDTORetriever>(
            LocationRegionsStorageModule_ProvideClientConfigThresholdDTORetrieverFactory.create(locationRegionsStorageModule)
        )
        // The threshold manager pairs the client threshold retriever with the event logger.
        activeThresholdProvider = DoubleCheck.provider<ActiveConfigThresholdManager>(
            LocationRegionsStorageModule_ProvideActiveConfigThresholdRetrieverFactory.create(
                locationRegionsStorageModule, clientThresholdProvider, eventLoggerProvider
            )
        )
        // The remote config manager needs the use case, event logger, DeviceInfo and threshold
        // manager, so it follows all four. GPS caching, region status, the monitor and the upload
        // scheduler read it.
        remoteConfigManagerProvider = DoubleCheck.provider<RemoteConfigManager>(
            LocationRegionsStorageModule_ProvideRemoteConfigManagerFactory.create(
                locationRegionsStorageModule, remoteConfigUseCaseProvider, eventLoggerProvider, deviceInfoProvider,
                activeThresholdProvider
            )
        )
        expirationLimitProvider = DoubleCheck.provider<Long>(
            LocationRegionsStorageModule_ProvideExpirationTimeLimitFactory.create(locationRegionsStorageModule)
        )
        // DateTimeHelper combines DeviceTime with the expiration limit. Both the GPS cache impl
        // and the available regions manager impl take it.
        dateTimeHelperProvider = DoubleCheck.provider<DateTimeHelper>(
            LocationRegionsStorageModule_ProvideDateTimeHelperFactory.create(
                locationRegionsStorageModule, deviceTimeProvider, expirationLimitProvider
            )
        )
        regionsDatabaseProvider = DoubleCheck.provider<LocationRegionsDatabase>(
            LocationRegionsStorageModule_ProvideLocationRegionsDatabaseFactory.create(locationRegionsStorageModule, contextProvider)
        )
        guestLocationsDaoProvider = DoubleCheck.provider<GuestLocationsDao>(
            LocationRegionsStorageModule_ProvideGuestLocationDaoFactory.create(locationRegionsStorageModule, regionsDatabaseProvider)
        )
        // Here the key store and AES crypto worker enter GPS point storage, together with the
        // Gson. The two prefs wrappers below take the same three inputs.
        // generalPrefsProvider takes only the weak Context and the Gson.
        gpsPointsRoomMapperProvider = DoubleCheck.provider<GPSPointsRoomMapper>(
            LocationRegionsStorageModule_ProvideGPSPointsRoomMapperFactory.create(
                locationRegionsStorageModule, gsonProvider, keyStoreManagerProvider, AESCryptoWorker_Factory.create()
            )
        )
        // Data access joins the guest locations DAO with the encrypting room mapper above.
        gpsPointsDataAccessProvider = DoubleCheck.provider<DataAccess<GuestLocationsData, GPSPointsQuery>>(
            LocationRegionsStorageModule_ProvideGPSPointsDataAccessFactory.create(
                locationRegionsStorageModule, guestLocationsDaoProvider, gpsPointsRoomMapperProvider
            )
        )
        gpsPointsDataMapperProvider = DoubleCheck.provider<GPSPointsDataMapper>(
            LocationRegionsStorageModule_ProvideGPSPointsDataMapperFactory.create(locationRegionsStorageModule)
        )
        // Unscoped impl read only by the cached gpsPointsCacheProvider wrapper.
        gpsPointsCacheImplProvider = GPSPointsCacheManagerImpl_Factory.create(
            dateTimeHelperProvider, gpsPointsDataAccessProvider, gpsPointsDataMapperProvider
        )
        gpsPointsCacheProvider = DoubleCheck.provider<GPSPointsCacheManager>(
            LocationRegionsModule_ProvideGPSPointsCacheManagerFactory.create(locationRegionsModule, gpsPointsCacheImplProvider)
        )
        // Unscoped. The received manager and the regions monitor each call get() on it.
        lastSavedLocationPrefsProvider = LocationRegionsLastSavedLocationPrefs_Factory.create(
            weakContextProvider, keyStoreManagerProvider, AESCryptoWorker_Factory.create(), gsonProvider
        )
        availableRegionsDtoMapperProvider = DoubleCheck.provider<AvailableRegionsDTOMapper>(
            LocationRegionsRepositoryModule_ProvideAvailableRegionsDTOMapperFactory.create(locationRegionsRepositoryModule)
        )
        regionLevelMapperProvider = DoubleCheck.provider<RegionLevelMapper>(
            LocationRegionsRepositoryModule_ProvideRegionLevelMapperFactory.create(locationRegionsRepositoryModule)
        )
        // The available regions repository uses the same regions API client as the remote config
        // repository.
        availableRegionsRepoProvider = DoubleCheck.provider<AvailableRegionsRepository>(
            LocationRegionsRepositoryModule_ProvideAvailableRegionsRepositoryFactory.create(
                locationRegionsRepositoryModule, regionsApiClientProvider, availableRegionsDtoMapperProvider, regionLevelMapperProvider
            )
        )
        availableRegionsUseCaseProvider = GetAvailableRegionsUseCase_Factory.create(availableRegionsRepoProvider)
        regionsDaoProvider = DoubleCheck.provider<RegionsDao>(
            LocationRegionsStorageModule_ProvideRegionsDaoFactory.create(locationRegionsStorageModule, regionsDatabaseProvider)
        )
        regionsRoomMapperProvider = DoubleCheck.provider<RegionsRoomMapper>(
            LocationRegionsStorageModule_ProvideRegionsRoomMapperFactory.create(locationRegionsStorageModule)
        )
        availableRegionsAccessProvider = DoubleCheck.provider<DataAccess<AvailableRegionsData, Unit>>(
            LocationRegionsStorageModule_ProvideAvailableRegionsDataAccessFactory.create(
                locationRegionsStorageModule, regionsDaoProvider, regionsRoomMapperProvider
            )
        )
        availableRegionsDataMapperProvider = DoubleCheck.provider<AvailableRegionsDataMapper>(
            LocationRegionsStorageModule_ProvideAvailableRegionsDataMapperFactory.create(locationRegionsStorageModule)
        )
        // The manager impl joins DateTimeHelper, the available regions use case, the Room access
        // and the data mapper. The cached interface wrapper follows.
        availableRegionsManagerImplProvider = AvailableRegionsManagerImpl_Factory.create(
            dateTimeHelperProvider, availableRegionsUseCaseProvider, availableRegionsAccessProvider, availableRegionsDataMapperProvider
        )
        availableRegionsManagerProvider = DoubleCheck.provider<AvailableRegionsManager>(
            LocationRegionsModule_ProvideAvailableRegionsManagerFactory.create(locationRegionsModule, availableRegionsManagerImplProvider)
        )
        lastSavedGeofencePrefsProvider = DoubleCheck.provider<LastSavedGeofencePrefs>(
            LocationRegionsModule_ProvideLastSavedGeofencePrefsFactory.create(locationRegionsModule, weakContextProvider)
        )
        enteredRegionsPrefsProvider = UsersEnteredRegionsSavedPrefs_Factory.create(
            weakContextProvider, keyStoreManagerProvider, AESCryptoWorker_Factory.create(), gsonProvider
        )
        // The region status manager takes seven inputs, including the location manager, available
        // regions manager, remote config manager, feature flags, event logger and two prefs.
        userRegionStatusProvider = DisneyUserRegionStatusManager_Factory.create(
            disneyLocationManagerProvider, availableRegionsManagerProvider, remoteConfigManagerProvider, regionFeatureFlagsProvider,
            eventLoggerProvider, lastSavedGeofencePrefsProvider, enteredRegionsPrefsProvider
        )
        // LocationGPSPointDTOMapper_Factory.create() supplies a mapper provider inline. The
        // received manager also takes the remote config manager, GPS cache, auth object,
        // last-saved prefs, logger and region status.
        receivedManagerProvider = DisneyLocationReceivedManager_Factory.create(
            LocationGPSPointDTOMapper_Factory.create(), remoteConfigManagerProvider, gpsPointsCacheProvider, magicAuthProvider,
            lastSavedLocationPrefsProvider, eventLoggerProvider, userRegionStatusProvider
        )
        generalPrefsProvider = LocationRegionsGeneralPrefs_Factory.create(weakContextProvider, gsonProvider)
        // The entered regions use case is cached, while its prefs input is not.
        // RegionMapper_Factory.create() is passed inline.
        enteredRegionsUseCaseProvider = DoubleCheck.provider<GetEnteredRegionsUseCase>(
            GetEnteredRegionsUseCase_Factory.create(
                enteredRegionsPrefsProvider, disneyLocationManagerProvider, availableRegionsManagerProvider, eventLoggerProvider,
                RegionMapper_Factory.create()
            )
        )
        // Fourteen inputs: almost every location regions provider above converges here, so this
        // has to stay near the end of the location block.
        regionsMonitorImplProvider = DoubleCheck.provider<DisneyLocationRegionsMonitorImpl>(
            DisneyLocationRegionsMonitorImpl_Factory.create(
                keyStoreManagerProvider, regionFeatureFlagsProvider, disneyLocationManagerProvider, receivedManagerProvider,
                remoteConfigManagerProvider, magicAuthProvider, userRegionStatusProvider, lastSavedLocationPrefsProvider,
                gpsPointsCacheProvider, availableRegionsManagerProvider, generalPrefsProvider, eventLoggerProvider,
                enteredRegionsUseCaseProvider, enteredRegionsPrefsProvider
            )
        )
        regionsMonitorProvider = DoubleCheck.provider<DisneyLocationRegionsMonitor>(
            LocationRegionsModule_ProvideDisneyLocationRegionsMonitorFactory.create(locationRegionsModule, regionsMonitorImplProvider)
        )
        // LocationRegionsHelper aliases the play location region manager. FirebaseManager and the
        // destination updater are built from it.
        locationRegionsHelperProvider = DoubleCheck.provider(
            LocationRegionsHelperFactory(contextProvider, locationRegionsCoreProvider, regionsMonitorProvider, locationPrefsProvider)
        )
        // The destination updater takes the regions config, helper, core and prefs.
        destinationLocationProvider = DoubleCheck.provider(
            DestinationLocationFactory(
                locationRegionsConfigProvider, locationRegionsHelperProvider, locationRegionsCoreProvider, locationPrefsProvider
            )
        )
        // A first regionsSettings() call therefore triggers construction of auth, MBLE core
        // settings, location regions, beacon tracking and the asset loaders if none of them exist
        // yet.
        regionsSettingsProvider = DoubleCheck.provider(
            RegionsSettingsFactory(
                authManagerProvider, configProvider, eventTrackerProvider, beaconTrackerProvider, sessionProvider, gameBundleProvider,
                assetManagerProvider, assetBundleProvider, localizationProvider, beaconAdvertiserProvider, rideProvider,
                mbleCoreSettingsProvider, keyProvider, tripsProvider, destinationLocationProvider, contextProvider
            )
        )
        notificationHandlerProvider = DoubleCheck.provider(NotificationHandlerFactory(localizationProvider))
        localizationManagerProvider = DoubleCheck.provider(LocalizationManagerFactory(contextProvider, geofenceProvider, configProvider))
        playfileFragmentProvider = DoubleCheck.provider(PlayfileFragmentSourceFactory(contextProvider))
        // PlayfileRepo from the fragment source through ManagerModuleProvider.
        playfileRepoProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, playfileFragmentProvider, 4))
        gameAccessCheckerProvider = DoubleCheck.provider(GameAccessCheckerFactory(gameManagerProvider, gameBundleProvider))
        gameAccessPolicyProvider = DoubleCheck.provider(ManagerModuleProvider(managerModule, gameAccessCheckerProvider, 6))
        // RideTutorialRepository uses PlayfileRepo and GameAccessPolicy, so the lines above that
        // build them have to come first.
        tutorialRepoProvider = DoubleCheck.provider(
            RideTutorialRepositoryFactory(
                contextProvider, playfileRepoProvider, gameAccessPolicyProvider, configProvider, appStateProvider
            )
        )
        playfileViewModelProvider = DoubleCheck.provider(
            PlayfileViewModelFactory(contextProvider, configProvider, authManagerProvider, appStateProvider)
        )
        // GameComponentFactory yields PlayfileLookup here. For RideRepository it receives
        // AuthManager, AppStateStore and Context in a different order.
        playfileLookupProvider = DoubleCheck.provider(GameComponentFactory(contextProvider, authManagerProvider, appStateProvider, 2))
        firebaseAppsProvider = DoubleCheck.provider(ModuleProvider(uiModule))
        firestoreProvider = DoubleCheck.provider(
            FirestoreGatewayFactory(contextProvider, tutorialProvider, gameManagerProvider, configProvider)
        )
        configManagerProvider = DoubleCheck.provider(ModuleDependentProvider(mbleModule, firestoreProvider))
        // FirebaseManager built from LocationRegionsHelper and not cached here, so
        // firebaseManager() and every screen injection call get() again.
        firebaseManagerProvider = ServiceProviders.create(serviceModule, locationRegionsHelperProvider, 9)
        legacyAligatorProvider = DoubleCheck.provider(AligatorClientProvider(serviceModule))
        triviaStoreProvider = DoubleCheck.provider(TriviaStoreFactory(contextProvider, authManagerProvider, appStateProvider))
        gameBoardProvider = DoubleCheck.provider(GameBoardFactory(contextProvider, authManagerProvider, configProvider, appStateProvider))
        triviaDetailManagerProvider = DoubleCheck.provider(
            TriviaDetailManagerFactory(
                contextProvider, achievementManagerProvider, authManagerProvider, appStateProvider, playfileViewModelProvider
            )
        )
        rideRepoProvider = DoubleCheck.provider(GameComponentFactory(authManagerProvider, appStateProvider, contextProvider, 0))
        rideControllerProvider = DoubleCheck.provider(GameComponentFactory(contextProvider, authManagerProvider, appStateProvider, 1))
        // ShardStore from Context, LifecycleTracker and ConfigStore. The activity type store and
        // the activity lookup both use it.
        shardStoreProvider = DoubleCheck.provider(ShardStoreFactory(contextProvider, lifecycleObserverProvider, configProvider))
        activityTypeProvider = DoubleCheck.provider(ActivityTypeStoreFactory(contextProvider, shardStoreProvider, appStateProvider))
        activityLookupProvider = DoubleCheck.provider(
            ActivityLookupFactory(contextProvider, appStateProvider, authManagerProvider, shardStoreProvider)
        )
        segmentProvider = DoubleCheck.provider(ServiceValueProvider(serviceModule, 1))
        progressProvider = ServiceProviders.create(serviceModule, mbleCoreSettingsProvider, 4)
        unityClientProvider = ServiceProviders.create(serviceModule, contextProvider, 10)
        embeddedProvider = DoubleCheck.provider(UiModuleProvider(uiModule, keyProvider, 0))
        // Localization chain: the Localizer feeds an unscoped LocalizationService, the UI module
        // caches a LocalizationRemote over it, StringsRepositoryFactory wraps that without
        // caching, and the UI module caches a LocalizationSource over the strings repository.
        localizationServiceProvider = LocalizationServiceFactory(localizationProvider)
        localizationRemoteProvider = DoubleCheck.provider(UiModuleProvider(uiModule, localizationServiceProvider, 1))
        stringsRepositoryProvider = StringsRepositoryFactory(localizationRemoteProvider)
        localizationSourceProvider = DoubleCheck.provider(UiModuleProvider(uiModule, stringsRepositoryProvider, 4))
        progressProvider2 = ServiceProviders.create(serviceModule, geofenceProvider, 7)
        homeHostProvider = ServiceProviders.create(serviceModule, contextProvider, 3)
        // GameAvailability from mbleModule, given to GameAccessActivity.
        gameAvailabilityProvider = DoubleCheck.provider(ModuleSourceProvider(mbleModule))
        themeConfigProvider = DoubleCheck.provider(ModuleSingleProvider(uiModule))
        tutorialCacheProvider = DoubleCheck.provider(TutorialCacheFactory.create())
        tutorialPagesProvider = DoubleCheck.provider(TutorialPagesFactory(contextProvider))
        tutorialRepositoryProvider = DoubleCheck.provider(TutorialRepositoryFactory(contextProvider, appStateProvider))
        bleSourceProvider = DoubleCheck.provider(ModuleSourceProvider(managerModule))
        // BluetoothManager from Context through the MBLE core module. Only the advertising manager
        // impl takes it.
        bluetoothManagerProvider = DoubleCheck.provider<BluetoothManager>(
            `MbleCoreModule_ProvidesBluetoothManager$magic_ble_core_lib_releaseFactory`.create(mbleCoreModule, contextProvider)
        )
        // The advertising impl takes the same data manager, token manager, Gson, MbleUserInfo,
        // toggles, event poster and logger as the core manager, plus the BluetoothManager.
        mbleAdvertisingImplProvider = DoubleCheck.provider<MbleAdvertisingManagerImpl>(
            MbleAdvertisingManagerImpl_Factory.create(
                contextProvider, bluetoothManagerProvider, mbleDataManagerProvider, mbleTokenManagerProvider, gsonProvider,
                mbleUserInfoProvider2, mbleTogglesProvider, mbleEventPosterProvider, mbleLoggerProvider
            )
        )
        mbleAdvertisingProvider = DoubleCheck.provider<MbleAdvertisingManager>(
            `MbleCoreModule_ProvidesMbleAdvertisingManager$magic_ble_core_lib_releaseFactory`.create(
                mbleCoreModule, proxyFactoryProvider, mbleAdvertisingImplProvider
            )
        )
        gpsRequestMapperProvider = DoubleCheck.provider<DTOToUploadSingleGuestGPSRequestMapper>(
            LocationRegionsRepositoryModule_ProvideDTOToUploadSingleGuestGPSRequestMapperFactory.create(locationRegionsRepositoryModule)
        )
        // The upload repository uses the shared regions API client. Only the upload scheduler
        // injection reads it.
        uploadGpsRepositoryProvider = DoubleCheck.provider<UploadSingleGuestGPSLocationsRepository>(
            LocationRegionsRepositoryModule_ProvideUploadSingleGuestGPSLocationRepositoryFactory.create(
                locationRegionsRepositoryModule, regionsApiClientProvider, gpsRequestMapperProvider
            )
        )
        assetManagerProvider2 = ServiceProviders.create(serviceModule, contextProvider, 8)
        // NetworkClient from Context and the Android AssetManager. ContentLoader is derived from
        // it through NetworkDependentProvider.
        networkProvider = DoubleCheck.provider(NetworkClientFactory(networkModule, contextProvider, assetManagerProvider2))
        loaderProvider = DoubleCheck.provider(NetworkDependentProvider(networkModule, networkProvider, 2))
        // Moshi from jsonModule, then JsonParser from Moshi. The UI cache and the embedded data
        // service take that parser.
        moshiProvider = DoubleCheck.provider(ModuleProvider(jsonModule))
        jsonProvider = DoubleCheck.provider(ModuleDependentProvider(jsonModule, moshiProvider))
        activityDataProvider = DoubleCheck.provider(ModuleDependentProvider(activitiesModule, appStateProvider))
        activityMapperProvider = DoubleCheck.provider(ModuleSingleProvider(activitiesModule))
        // Unscoped ActivityService built from dispatcherDataModule and Context. The UI cache is
        // cached, so it keeps whatever service it received.
        activityServiceProvider = ActivityServiceFactory(dispatcherDataModule, contextProvider)
        // The UI cache joins AuthManager, the JSON parser, activity data, mapper and service.
        activitiesUiCacheProvider = DoubleCheck.provider(
            ActivitiesUiCacheFactory(
                activitiesModule, authManagerProvider, jsonProvider, activityDataProvider, activityMapperProvider,
                activityServiceProvider
            )
        )
        // Local only: the API factory is needed just to build ActivitiesServiceFactory, which is
        // unscoped.
        val activitiesApiFactory = ActivitiesApiFactory.create()
        activitiesServiceProvider = ActivitiesServiceFactory(activitiesApiFactory)
        // ActivitiesRemoteFactory is used four times: over the UI cache for ActivitiesUiRemote and
        // FacilitiesRemote, and over the embedded data service for EmbeddedActivities and
        // EmbeddedFacilities. Only this first one is cached.
        activitiesUiRemoteProvider = DoubleCheck.provider(ActivitiesRemoteFactory(activitiesUiCacheProvider, activitiesServiceProvider, 1))
        // DataSourceProvider on repositoryDataModule turns each remote into a source. This is the
        // UI source for ActivitiesRepository.
        activitiesUiSourceProvider = DataSourceProvider(
            repositoryDataModule, activitiesUiRemoteProvider, 1
        ) as Provider<ActivitiesUiSource>
        // EmbeddedDataService takes the JSON parser and the Android AssetManager.
        embeddedDataServiceProvider = DoubleCheck.provider(PairedDependencyProvider(activitiesModule, jsonProvider, assetManagerProvider2))
        embeddedActivitiesProvider = ActivitiesRemoteFactory(embeddedDataServiceProvider, activitiesServiceProvider, 0)
        activitiesSourceProvider = DataSourceProvider(repositoryDataModule, embeddedActivitiesProvider, 0)
        // Trace: activitiesRepoProvider.get() builds RepositoryFactory with the UI source (the
        // cached remote over the UI cache) and the embedded source (over the embedded data
        // service), then caches the repository.
        activitiesRepoProvider = DoubleCheck.provider(RepositoryFactory(activitiesUiSourceProvider, activitiesSourceProvider, 0))
        facilitiesEmbeddedProvider = FacilitiesEmbeddedFactory(activitiesUiCacheProvider)
        facilitiesSourceProvider = DataSourceProvider(
            repositoryDataModule, facilitiesEmbeddedProvider, 4
        ) as Provider<FacilitiesSource>
        // The by-date repository combines the facilities source over the UI cache with
        // AuthManager.
        activitiesByDateRepoProvider = DoubleCheck.provider(RepositoryFactory(facilitiesSourceProvider, authManagerProvider, 2))
        facilitiesRemoteProvider = ActivitiesRemoteFactory<FacilitiesRemote>(
            activitiesUiCacheProvider, activitiesServiceProvider, 3
        ) as Provider<FacilitiesRemote>
        facilitiesRemoteSourceProvider = DataSourceProvider(
            repositoryDataModule, facilitiesRemoteProvider, 3
        ) as Provider<FacilitiesRemoteSource>
        embeddedFacilitiesProvider = ActivitiesRemoteFactory<EmbeddedFacilities>(
            embeddedDataServiceProvider, activitiesServiceProvider, 2
        ) as Provider<EmbeddedFacilities>
        facilitiesSourceProvider2 = DataSourceProvider(
            repositoryDataModule, embeddedFacilitiesProvider, 2
        ) as Provider<EmbeddedFacilitiesSource>
        // The facilities repository pairs the remote facilities source with the embedded
        // facilities source.
        facilitiesRepoProvider = DoubleCheck.provider(RepositoryFactory(facilitiesRemoteSourceProvider, facilitiesSourceProvider2, 1))
        // SegmentFlags from an unscoped Tracker, then SegmentLookup from those flags.
        segmentFlagProvider = DoubleCheck.provider(NetworkDependentProvider(networkModule, trackerProvider, 0))
        segmentLookupProvider = DoubleCheck.provider(NetworkDependentProvider(networkModule, segmentFlagProvider, 1))
    }

    /**
     * Returns a new session on every call, wrapping the cached BeaconTracker and beacon
     * advertiser, so sessions differ but share those two objects. GameScreenActivity receives one
     * per injection.
     */
    fun beaconTrackingSession(): BeaconTrackingSession {
        return BeaconTrackingSession(beaconTrackerProvider.get(), beaconAdvertiserProvider.get())
    }

    /**
     * Each call returns a new inner component. It holds no state of its own and reads the outer
     * providers, so every instance hands out the same cached objects.
     */
    override fun activityComponent(): ActivityComponent {
        return ActivityComponentImpl()
    }

    /**
     * New presentation component per call, sharing the outer providers.
     */
    override fun presentationComponent(): PresentationComponent {
        return PresentationComponentImpl()
    }

    /**
     * New event bus component per call, sharing the outer providers.
     */
    override fun eventBusComponent(): EventBusComponent {
        return EventBusComponentImpl()
    }

    /**
     * Builds a new observer on each call from seven cached dependencies. Calling it twice gives
     * two observers over the same tracker, state source, receivers, advertisers and monitor.
     */
    override fun playLifecycleObserver(): PlayLifecycleObserver {
        return PlayLifecycleObserver(
            eventTrackerProvider.get(), stateSourceProvider.get(), downloadReceiverProvider.get(), beaconTrackerProvider.get(),
            beaconAdvertiserProvider.get(), contextProvider.get(), batteryMonitorProvider.get()
        )
    }

    /**
     * The same cached NotificationHandler that fragments receive.
     */
    override fun notificationHandler(): NotificationHandler {
        return notificationHandlerProvider.get()
    }

    /**
     * New component per call, used for the upload scheduler's field injection.
     */
    override fun locationRegionsComponent(): DisneyLocationRegionsComponent {
        return LocationRegionsComponentImpl()
    }

    /**
     * New component per call, used to inject the MBLE advertiser service and scheduler.
     */
    override fun getMbleCoreComponent(): MbleCoreComponent {
        return MbleCoreComponentImpl()
    }

    /**
     * The first call can build a large part of the graph through RegionsSettings' sixteen inputs.
     */
    override fun regionsSettings(): RegionsSettings {
        return regionsSettingsProvider.get()
    }

    /**
     * Returns the LocalizationManagerFactory instance, not the Localizer that screens get.
     */
    override fun localizationManager(): LocalizationManager {
        return localizationManagerProvider.get()
    }

    override fun managerComponent(): ManagerComponent {
        return ManagerComponentImpl()
    }

    /**
     * The same GeofenceManager that sits in the location event handler set.
     */
    override fun geofenceManager(): GeofenceManager {
        return geofenceProvider.get()
    }

    override fun tripsRepository(): TripsRepository {
        return tripsProvider.get()
    }

    /**
     * The same GameBoard that quest and game fragments receive.
     */
    override fun gameBoard(): GameBoard {
        return gameBoardProvider.get()
    }

    override fun inject(application: ChappApplication) {}

    /**
     * Inner class, so its methods read the outer component's providers. It keeps no state of its
     * own.
     */
    private inner class PresentationComponentImpl : PresentationComponent {
        /**
         * Not cached, so each call asks ServiceProviders' provider again.
         */
        override fun firebaseManager(): FirebaseManager {
            return firebaseManagerProvider.get()
        }

        /**
         * The tracker is a new Tracker per injection, configManager and configStore are separate
         * instances of one class, and the remaining fields are the component's cached objects.
         */
        override fun inject(activity: AccomplishmentsActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.configStore = configProvider.get()
            activity.tutorialCache = tutorialCacheProvider.get()
        }

        /**
         * Builds helper objects fresh on each injection around cached sources: a new use case,
         * reader, resource provider, status wrappers and segment helpers.
         */
        override fun inject(screen: AccomplishmentsScreen) {
            loaderProvider.get()
            val activitiesRepository = activitiesRepoProvider.get()
            val activitiesByDateRepository = activitiesByDateRepoProvider.get()
            val facilitiesRepository = facilitiesRepoProvider.get()
            // New ActivitiesUseCase per injection over the three cached repositories, running on
            // Dispatchers.IO.
            screen.activitiesUseCase = ActivitiesUseCase(
                activitiesRepository, activitiesByDateRepository, facilitiesRepository, Dispatchers.IO
            )
            screen.localizationReader = createLocalizationReader(this@DaggerAppComponent)
            val context = contextProvider.get()
            screen.resourceProvider = ResourceProvider(context)
            val observedAdvertiser = beaconAdvertiserProvider.get()
            // Observer and reader both wrap the one cached beacon advertiser, because each get()
            // on the DoubleCheck provider returns the same object.
            screen.advertiserStatusObserver = StatusObserver(observedAdvertiser)
            val readAdvertiser = beaconAdvertiserProvider.get()
            screen.advertiserStatusReader = StatusReader(readAdvertiser)
            // SegmentObserver and SegmentReader use no-argument constructors, so segmentLookup is
            // assigned to each before it is stored on the screen.
            val segmentObserver = SegmentObserver()
            segmentObserver.segmentLookup = segmentLookupProvider.get()
            screen.segmentObserver = segmentObserver
            val segmentReader = SegmentReader()
            segmentReader.segmentLookup = segmentLookupProvider.get()
            screen.segmentReader = segmentReader
            val statusAdvertiser = beaconAdvertiserProvider.get()
            screen.advertiserStatus = AdvertiserStatus(statusAdvertiser)
            val helperContext = contextProvider.get()
            val tutorialCache = tutorialCacheProvider.get()
            // BleSourceHelper combines the Context with the cached TutorialCache.
            screen.bleSourceHelper = BleSourceHelper(helperContext, tutorialCache)
            val observedRide = rideProvider.get()
            // Same pattern as the advertiser: both ride wrappers share the cached RideTracker.
            screen.rideStatusObserver = StatusObserver(observedRide)
            val readRide = rideProvider.get()
            screen.rideStatusReader = StatusReader(readRide)
            screen.emptyStatus = EmptyStatus()
            val rideProxy = proxyProvider.get()
            val locationLookup = locationLookupProvider.get()
            // RideProxyStatus needs the cached RideProxy and LocationLookup.
            screen.rideProxyStatus = RideProxyStatus(rideProxy, locationLookup)
        }
    }

    /**
     * Injects the upload scheduler through its MembersInjector, one field per call.
     */
    private inner class LocationRegionsComponentImpl : DisneyLocationRegionsComponent {
        override fun inject(scheduler: DisneyUploadLocationJobScheduler) {
            DisneyUploadLocationJobScheduler_MembersInjector.injectRemoteConfigManager(
                scheduler, remoteConfigManagerProvider.get()
            )
            DisneyUploadLocationJobScheduler_MembersInjector.injectGpsPointsCacheManager(
                scheduler, gpsPointsCacheProvider.get()
            )
            // A new upload use case per injection, wrapping the cached upload repository.
            DisneyUploadLocationJobScheduler_MembersInjector.injectUploadGPSUseCase(
                scheduler, UploadSingleGuestGPSLocationsUseCase(uploadGpsRepositoryProvider.get())
            )
            DisneyUploadLocationJobScheduler_MembersInjector.injectDisneyLocationEventLogger(
                scheduler, eventLoggerProvider.get()
            )
            // Feature flags come from the companion helper, which calls
            // LocationDependencyProvider.provideFeatureFlags with the cached regions core, and not
            // from regionFeatureFlagsProvider.
            DisneyUploadLocationJobScheduler_MembersInjector.injectDisneyLocationRegionFeatureFlags(
                scheduler, regionFeatureFlags(this@DaggerAppComponent)
            )
        }
    }

    /**
     * Both MBLE injection targets share the cached advertising manager and logger.
     */
    private inner class MbleCoreComponentImpl : MbleCoreComponent {
        override fun inject(service: MbleAdvertiserService) {
            MbleAdvertiserService_MembersInjector.injectMbleAdvertisingManager(service, mbleAdvertisingProvider.get())
            MbleAdvertiserService_MembersInjector.injectMbleCoreLogger(service, mbleLoggerProvider.get())
        }

        /**
         * The scheduler also gets the application Context, after the manager and logger.
         */
        override fun inject(scheduler: MbleAdvertisingScheduler) {
            MbleAdvertisingScheduler_MembersInjector.injectMbleAdvertisingManager(scheduler, mbleAdvertisingProvider.get())
            MbleAdvertisingScheduler_MembersInjector.injectMbleCoreLogger(scheduler, mbleLoggerProvider.get())
            MbleAdvertisingScheduler_MembersInjector.injectContext(scheduler, contextProvider.get())
        }
    }

    /**
     * Returns the cached event tracker and StateSource and injects injectable services.
     */
    private inner class EventBusComponentImpl : EventBusComponent {
        override fun eventTracker(): EventTracker {
            return eventTrackerProvider.get()
        }

        /**
         * Injects the four service fields. The NotificationService injection repeats these same
         * four calls before adding its own fields.
         */
        override fun inject(service: InjectableService) {
            InjectableServiceInjector.injectStickyEventBus(service, stickyEventBusProvider.get())
            InjectableServiceInjector.injectAligatorClient(service, legacyAligatorProvider.get())
            InjectableServiceInjector.injectEventTracker(service, eventTrackerProvider.get())
            InjectableServiceInjector.injectFirebaseTracker(service, firebaseProvider.get())
        }

        override fun stateSource(): StateSource {
            return stateSourceProvider.get()
        }
    }

    /**
     * Each activity target here gets a base set: a new Tracker, AuthManager, BeaconScanner,
     * LifecycleTracker, ThemeManager, LocationLookup, Localizer, FirebaseAppRegistry,
     * ConfigManager and FirebaseManager. Most fragment targets get Tracker, AuthManager,
     * LifecycleTracker, ThemeManager, HomeHost, Localizer and FirebaseAppRegistry. Each method
     * then adds its screen's extras.
     */
    private inner class ActivityComponentImpl : ActivityComponent {
        /**
         * The dialog receives only a tracker, the AuthManager and the LifecycleTracker.
         */
        override fun inject(dialog: NotificationDialog) {
            dialog.tracker = createTracker(this@DaggerAppComponent)
            dialog.authManager = authManagerProvider.get()
            dialog.lifecycleTracker = lifecycleObserverProvider.get()
            themeProvider.get()
            localizationProvider.get()
        }

        override fun inject(fragment: NotificationFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
        }

        override fun inject(activity: ContentScreenActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
        }

        /**
         * Base activity set plus TutorialRepository.
         */
        override fun inject(activity: TutorialActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.tutorialRepository = tutorialRepositoryProvider.get()
        }

        /**
         * Base activity set plus AchievementManager, BleSource and RideProxy.
         */
        override fun inject(activity: AchievementRevealActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.achievementManager = achievementManagerProvider.get()
            activity.bleSource = bleSourceProvider.get()
            activity.rideProxy = proxyProvider.get()
        }

        /**
         * Fields are limited to tracker, AuthManager, LifecycleTracker, AchievementManager and
         * NotificationHandler. This fragment gets no ThemeManager or HomeHost.
         */
        override fun inject(fragment: AchievementDetailFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            themeProvider.get()
            localizationProvider.get()
            fragment.achievementManager = achievementManagerProvider.get()
            fragment.notificationHandler = notificationHandlerProvider.get()
        }

        override fun inject(fragment: AchievementListFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.achievementManager = achievementManagerProvider.get()
            fragment.gameManager = gameManagerProvider.get()
        }

        override fun inject(fragment: QuestFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameBoard = gameBoardProvider.get()
        }

        override fun inject(activity: NotificationActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
        }

        override fun inject(fragment: QuestListFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.configStore = configProvider.get()
        }

        override fun inject(fragment: GameListFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameBoard = gameBoardProvider.get()
            fragment.triviaStore = triviaStoreProvider.get()
        }

        /**
         * GameDetailActivity gets LocationLookup twice, as locationLookup and
         * detailLocationLookup, and both hold the same cached object.
         */
        override fun inject(activity: GameDetailActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.gameBundleManager = gameBundleProvider.get()
            activity.gameManager = gameManagerProvider.get()
            activity.rideMemory = rideMemoryProvider.get()
            activity.rideTracker = rideProvider.get()
            activity.beaconAdvertiser = beaconAdvertiserProvider.get()
            activity.tutorialPages = tutorialPagesProvider.get()
            activity.detailLocationLookup = locationLookupProvider.get()
            activity.rideProxy = proxyProvider.get()
        }

        /**
         * The widest target: besides the base set it receives game, ride, trivia, asset, activity
         * and segment collaborators, a new BeaconTrackingSession and a fresh trivia API list.
         */
        override fun inject(activity: GameScreenActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.gameManager = gameManagerProvider.get()
            activity.rideManager = rideManagerProvider.get()
            activity.achievementManager = achievementManagerProvider.get()
            activity.triviaStore = triviaStoreProvider.get()
            activity.gameBoard = gameBoardProvider.get()
            activity.triviaDetailManager = triviaDetailManagerProvider.get()
            activity.playfileViewModel = playfileViewModelProvider.get()
            activity.beaconAdvertiser = beaconAdvertiserProvider.get()
            activity.gameBundleManager = gameBundleProvider.get()
            activity.rideRepository = rideRepoProvider.get()
            activity.rideController = rideControllerProvider.get()
            activity.playfileLookup = playfileLookupProvider.get()
            activity.rideMemory = rideMemoryProvider.get()
            activity.configStore = configProvider.get()
            activity.activityTypeStore = activityTypeProvider.get()
            activity.activityLookup = activityLookupProvider.get()
            activity.segmentStore = segmentProvider.get()
            // Goes through the outer method, so the activity gets a new session over the cached
            // beacon tracker and advertiser.
            activity.beaconTrackingSession = this@DaggerAppComponent.beaconTrackingSession()
            activity.rideTracker = rideProvider.get()
            activity.batteryMonitor = batteryMonitorProvider.get()
            activity.progressStore = progressProvider.get()
            activity.playUnityClient = unityClientProvider.get()
            activity.bundleAssetManager = assetManagerProvider.get()
            activity.rideProxy = proxyProvider.get()
            activity.embeddedTracker = embeddedProvider.get()
            activity.jsonSerializer = gsonProvider.get()
            // A one-element list built fresh on each injection.
            activity.triviaExperienceApis = triviaExperienceApis(this@DaggerAppComponent)
            activity.rideTutorialRepository = tutorialRepoProvider.get()
        }

        /**
         * Base set plus game-access extras. bleSourceHelper and tutorialCache share the one cached
         * TutorialCache.
         */
        override fun inject(activity: GameAccessActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.gameManager = gameManagerProvider.get()
            activity.rideManager = rideManagerProvider.get()
            activity.achievementManager = achievementManagerProvider.get()
            activity.gameBoard = gameBoardProvider.get()
            // ProgressMonitor from progressProvider2, not the ProgressStore that
            // GameScreenActivity gets.
            activity.progressMonitor = progressProvider2.get()
            configProvider.get()
            activity.rideTracker = rideProvider.get()
            activity.rideTutorialRepository = tutorialRepoProvider.get()
            activity.rideProxy = proxyProvider.get()
            activity.rideMemory = rideMemoryProvider.get()
            activity.homeHost = homeHostProvider.get()
            activity.gameAvailability = gameAvailabilityProvider.get()
            activity.themeConfig = themeConfigProvider.get()
            createLocalizationReader(this@DaggerAppComponent)
            activity.bleSourceHelper = BleSourceHelper(contextProvider.get(), tutorialCacheProvider.get())
            activity.tutorialCache = tutorialCacheProvider.get()
        }

        override fun inject(activity: NotificationDetailActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.gameManager = gameManagerProvider.get()
            activity.rideManager = rideManagerProvider.get()
            activity.achievementManager = achievementManagerProvider.get()
        }

        override fun inject(fragment: TutorialPagesFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameManager = gameManagerProvider.get()
            fragment.rideManager = rideManagerProvider.get()
            fragment.triviaDetailManager = triviaDetailManagerProvider.get()
            fragment.rideMemory = rideMemoryProvider.get()
            fragment.beaconScanner = beaconProvider.get()
        }

        override fun inject(fragment: GameInfoFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameBoard = gameBoardProvider.get()
            fragment.triviaStore = triviaStoreProvider.get()
            fragment.beaconScanner = beaconProvider.get()
        }

        override fun inject(fragment: AchievementGalleryFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.achievementManager = achievementManagerProvider.get()
            fragment.notificationHandler = notificationHandlerProvider.get()
            fragment.bleAdvertiser = bleAdvertisingProvider.get()
            fragment.configManager = configManagerProvider.get()
            fragment.configStore = configProvider.get()
            fragment.beaconScanner = beaconProvider.get()
        }

        override fun inject(fragment: AchievementCollectionFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.achievementManager = achievementManagerProvider.get()
            fragment.notificationHandler = notificationHandlerProvider.get()
        }

        override fun inject(activity: NotificationListActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.gameManager = gameManagerProvider.get()
            activity.rideManager = rideManagerProvider.get()
            activity.achievementManager = achievementManagerProvider.get()
            activity.gameBoard = gameBoardProvider.get()
            activity.progressMonitor = progressProvider2.get()
            configProvider.get()
        }

        override fun inject(fragment: AchievementSummaryFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.achievementManager = achievementManagerProvider.get()
            fragment.notificationHandler = notificationHandlerProvider.get()
            fragment.bleAdvertiser = bleAdvertisingProvider.get()
            fragment.configManager = configManagerProvider.get()
            fragment.gameManager = gameManagerProvider.get()
            fragment.configStore = configProvider.get()
            fragment.beaconScanner = beaconProvider.get()
            fragment.rideMemory = rideMemoryProvider.get()
            fragment.rideProxy = proxyProvider.get()
        }

        override fun inject(fragment: ThemeFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.beaconScanner = beaconProvider.get()
        }

        override fun inject(fragment: TutorialPageFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameManager = gameManagerProvider.get()
            fragment.rideManager = rideManagerProvider.get()
            fragment.triviaDetailManager = triviaDetailManagerProvider.get()
        }

        override fun inject(fragment: ThemeDetailFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            // detailThemeManager and themeManager are the same cached ThemeManager.
            fragment.detailThemeManager = themeProvider.get()
        }

        override fun inject(fragment: AchievementHistoryFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.achievementManager = achievementManagerProvider.get()
            fragment.notificationHandler = notificationHandlerProvider.get()
        }

        override fun inject(fragment: GameHistoryFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameBoard = gameBoardProvider.get()
            fragment.triviaStore = triviaStoreProvider.get()
        }

        override fun inject(fragment: QuestProgressFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameBoard = gameBoardProvider.get()
            fragment.achievementManager = achievementManagerProvider.get()
            fragment.beaconScanner = beaconProvider.get()
            fragment.configStore = configProvider.get()
        }

        override fun inject(activity: PreEngagementActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.gameBundleManager = gameBundleProvider.get()
            activity.gameManager = gameManagerProvider.get()
            activity.rideMemory = rideMemoryProvider.get()
        }

        override fun inject(activity: AchievementIssuanceActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.achievementManager = achievementManagerProvider.get()
        }

        override fun inject(fragment: TutorialOverviewFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameManager = gameManagerProvider.get()
            fragment.rideManager = rideManagerProvider.get()
            fragment.triviaDetailManager = triviaDetailManagerProvider.get()
            fragment.beaconAdvertiser = beaconAdvertiserProvider.get()
            fragment.rideTracker = rideProvider.get()
            fragment.rideProxy = proxyProvider.get()
            // rideLifecycleTracker is the same LifecycleTracker as lifecycleTracker.
            fragment.rideLifecycleTracker = lifecycleObserverProvider.get()
            fragment.beaconScanner = beaconProvider.get()
        }

        override fun inject(activity: AchievementCaseActivity) {
            activity.tracker = createTracker(this@DaggerAppComponent)
            activity.authManager = authManagerProvider.get()
            activity.beaconScanner = beaconProvider.get()
            activity.lifecycleTracker = lifecycleObserverProvider.get()
            activity.themeManager = themeProvider.get()
            activity.locationLookup = locationLookupProvider.get()
            activity.localizer = localizationProvider.get()
            activity.firebaseAppRegistry = firebaseAppsProvider.get()
            bleAdvertisingProvider.get()
            activity.configManager = configManagerProvider.get()
            activity.firebaseManager = firebaseManagerProvider.get()
            activity.achievementManager = achievementManagerProvider.get()
        }

        override fun inject(fragment: QuestDetailFragment) {
            fragment.tracker = createTracker(this@DaggerAppComponent)
            stateSourceProvider.get()
            fragment.authManager = authManagerProvider.get()
            fragment.lifecycleTracker = lifecycleObserverProvider.get()
            fragment.themeManager = themeProvider.get()
            fragment.homeHost = homeHostProvider.get()
            fragment.localizer = localizationProvider.get()
            fragment.firebaseAppRegistry = firebaseAppsProvider.get()
            fragment.gameBoard = gameBoardProvider.get()
        }

        /**
         * The same four injector calls as the event bus component, followed by the localizer and
         * configManager.
         */
        override fun inject(service: NotificationService) {
            InjectableServiceInjector.injectStickyEventBus(service, stickyEventBusProvider.get())
            InjectableServiceInjector.injectAligatorClient(service, legacyAligatorProvider.get())
            InjectableServiceInjector.injectEventTracker(service, eventTrackerProvider.get())
            InjectableServiceInjector.injectFirebaseTracker(service, firebaseProvider.get())
            service.localizer = localizationProvider.get()
            service.configManager = configManagerProvider.get()
            authManagerProvider.get()
        }
    }

    /**
     * Returns the same cached instances the injectors hand out.
     */
    private inner class ManagerComponentImpl : ManagerComponent {
        override fun authManager(): AuthManager {
            return authManagerProvider.get()
        }

        override fun achievementManager(): AchievementManager {
            return achievementManagerProvider.get()
        }

        override fun playfileLookup(): PlayfileLookup {
            return playfileLookupProvider.get()
        }

        override fun playfileViewModel(): PlayfileViewModel {
            return playfileViewModelProvider.get()
        }

        override fun gameBundleManager(): GameBundleManager {
            return gameBundleProvider.get()
        }

        override fun bleAdvertiser(): BleAdvertiser {
            return bleAdvertisingProvider.get()
        }

        override fun gameManager(): GameManager {
            return gameManagerProvider.get()
        }

        override fun appStateStore(): AppStateStore {
            return appStateProvider.get()
        }

        override fun lifecycleTracker(): LifecycleTracker {
            return lifecycleObserverProvider.get()
        }

        /**
         * The Localizer, distinct from the LocalizationManager returned by localizationManager().
         */
        override fun localizer(): Localizer {
            return localizationProvider.get()
        }
    }

    /**
     * Obtained through the companion's builder(). The internal constructor limits direct
     * construction to this compilation module.
     */
    class Builder internal constructor() {
        /**
         * Every module starts null. build() either requires it or fills in a default.
         */
        private var appModule: AppModule? = null
        private var serviceModule: ServiceModule? = null
        private var locationModule: LocationModule? = null
        private var mbleModule: MbleModule? = null
        private var mbleCoreModule: MbleCoreModule? = null
        private var managerModule: ManagerModule? = null
        private var uiModule: UiModule? = null
        private var activitiesModule: ActivitiesModule? = null
        private var jsonModule: JsonModule? = null
        private var networkModule: NetworkModule? = null
        private var locationRegionsModule: LocationRegionsModule? = null
        private var locationRegionsStorageModule: LocationRegionsStorageModule? = null
        private var locationRegionsRepositoryModule: LocationRegionsRepositoryModule? = null
        private var localeModule: LocaleRegionsDefaultRemoteConfigGeneratorModule? = null
        private var locationSecurityModule: LocationSecurityModule? = null
        private var locationRegionsApiClientModule: LocationRegionsApiClientModule? = null
        private var locationRegionsAuthAdditionsModule: LocationRegionsAuthAdditionsModule? = null
        private var locationDependencies: LocationRegionsDependencies? = null
        private var repositoryDataModule: DataModule? = null
        private var triviaModule: TriviaModule? = null
        private var dispatcherDataModule: DataModule? = null

        /**
         * Required: build() fails without it.
         */
        fun appModule(appModule: AppModule): Builder {
            this.appModule = appModule
            return this
        }

        /**
         * Required, and the source of Gson, AppStateStore, ConfigStore and every ServiceProviders
         * product.
         */
        fun serviceModule(serviceModule: ServiceModule): Builder {
            this.serviceModule = serviceModule
            return this
        }

        /**
         * checkNotNull throws IllegalStateException when a required module is missing. Worked
         * case: builder().appModule(a).build() fails with ServiceModule's canonical name followed
         * by "must be set". Defaults are written back into the Builder fields, so a second build()
         * on the same Builder reuses those module instances while constructing a new component.
         */
        fun build(): AppComponent {
            checkNotNull(appModule) { "${AppModule::class.java.canonicalName} must be set" }
            checkNotNull(serviceModule) { "${ServiceModule::class.java.canonicalName} must be set" }
            // Every optional module below gets a default constructed on the spot when none was
            // set.
            if (locationModule == null) {
                locationModule = LocationModule()
            }
            if (mbleModule == null) {
                mbleModule = MbleModule()
            }
            if (mbleCoreModule == null) {
                mbleCoreModule = MbleCoreModule()
            }
            if (managerModule == null) {
                managerModule = ManagerModule()
            }
            if (uiModule == null) {
                uiModule = UiModule()
            }
            if (activitiesModule == null) {
                activitiesModule = ActivitiesModule()
            }
            if (jsonModule == null) {
                jsonModule = JsonModule()
            }
            if (networkModule == null) {
                networkModule = NetworkModule()
            }
            if (locationRegionsModule == null) {
                locationRegionsModule = LocationRegionsModule()
            }
            if (locationRegionsStorageModule == null) {
                locationRegionsStorageModule = LocationRegionsStorageModule()
            }
            if (locationRegionsRepositoryModule == null) {
                locationRegionsRepositoryModule = LocationRegionsRepositoryModule()
            }
            if (localeModule == null) {
                localeModule = LocaleRegionsDefaultRemoteConfigGeneratorModule()
            }
            if (locationSecurityModule == null) {
                locationSecurityModule = LocationSecurityModule()
            }
            if (locationRegionsApiClientModule == null) {
                locationRegionsApiClientModule = LocationRegionsApiClientModule()
            }
            if (locationRegionsAuthAdditionsModule == null) {
                locationRegionsAuthAdditionsModule = LocationRegionsAuthAdditionsModule()
            }
            if (locationDependencies == null) {
                locationDependencies = LocationRegionsDependencies()
            }
            if (repositoryDataModule == null) {
                // Two DataModule instances are made with different constructor arguments. This one
                // feeds DataSourceProvider, and the other feeds ActivityServiceFactory.
                repositoryDataModule = DataModule(1)
            }
            if (triviaModule == null) {
                triviaModule = TriviaModule()
            }
            if (dispatcherDataModule == null) {
                dispatcherDataModule = DataModule(0)
            }
            // The !! operators are needed because checkNotNull does not smart-cast mutable
            // properties. The two checks and the defaults above leave every field non-null.
            return DaggerAppComponent(
                appModule!!, serviceModule!!, locationModule!!, mbleModule!!, mbleCoreModule!!, managerModule!!, uiModule!!,
                activitiesModule!!, jsonModule!!, networkModule!!, locationRegionsModule!!, locationRegionsStorageModule!!,
                locationRegionsRepositoryModule!!, localeModule!!, locationSecurityModule!!, locationRegionsApiClientModule!!,
                locationRegionsAuthAdditionsModule!!, locationDependencies!!, repositoryDataModule!!, triviaModule!!,
                dispatcherDataModule!!
            )
        }

        /**
         * Optional. If left unset, build() uses a new MbleCoreModule.
         */
        fun mbleCoreModule(mbleCoreModule: MbleCoreModule): Builder {
            this.mbleCoreModule = mbleCoreModule
            return this
        }
    }

    /**
     * Holds stickyEventBusFactory, which is an InstanceFactory around Optional.absent() whatever
     * its name says. That one instance is shared by the triviaLazyProvider and
     * interceptorsProvider of every component.
     */
    companion object {
        // Shared empty multibinding provider
        private val stickyEventBusFactory: Provider<*> = InstanceFactory.create(Optional.absent<Any>())

        /**
         * Entry point for constructing the component.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }

        /**
         * Builds a new Tracker on each call from the cached event tracker, StateSource, battery
         * monitor and ConfigStore. Injectors call it once per target, so every screen gets its own
         * Tracker over shared collaborators.
         */
        private fun createTracker(component: DaggerAppComponent): Tracker {
            return Tracker(
                component.eventTrackerProvider.get(), component.stateSourceProvider.get(), component.batteryMonitorProvider.get(),
                component.configProvider.get()
            )
        }

        /**
         * Builds a new chain on each call: a TriviaService over the cached TriviaDetailManager, a
         * TriviaRepository, a LocalizationReader over the cached LocalizationSource, a use case on
         * Dispatchers.IO and one TriviaExperienceApi, returned as a single-element list.
         */
        private fun triviaExperienceApis(component: DaggerAppComponent): List<TriviaExperienceApi> {
            val triviaDetailManager = component.triviaDetailManagerProvider.get()
            val service = TriviaService(triviaDetailManager)
            val repository = TriviaRepository(service)
            val localizationSource = component.localizationSourceProvider.get()
            val localizationReader = LocalizationReader(localizationSource)
            val useCase = TriviaExperienceUseCase(repository, localizationReader, Dispatchers.IO)
            val triviaExperienceApi = TriviaExperienceApi(useCase)
            return listOf(triviaExperienceApi)
        }

        /**
         * New reader on each call over the cached LocalizationSource.
         */
        private fun createLocalizationReader(component: DaggerAppComponent): LocalizationReader {
            return LocalizationReader(component.localizationSourceProvider.get())
        }

        /**
         * Calls provideFeatureFlags directly with the cached regions core, and does not go through
         * regionFeatureFlagsProvider.
         */
        private fun regionFeatureFlags(component: DaggerAppComponent): DisneyLocationRegionFeatureFlags {
            return LocationDependencyProvider.provideFeatureFlags(
                component.locationDependencies, component.locationRegionsCoreProvider.get()
            )
        }
    }
}
