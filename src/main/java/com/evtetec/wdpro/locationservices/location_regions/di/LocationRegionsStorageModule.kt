/*
 * Sets up storage for location regions: one Room database file whose DAOs feed the GPS-point and
 * region data-access objects, a RemoteConfigSharedPrefs store for client config, the mappers
 * between stored and domain forms, and the time and threshold helpers. Data-access objects are
 * exposed as DataAccess<Data, Query>, and Dagger keys them by the full generic type, so consumers
 * must ask for exactly these type arguments. The remote config manager joins the config use case,
 * event logger, device info and threshold manager. Every binding here is @Singleton, so the
 * database is opened once and both DAOs come from it.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import android.content.Context
import androidx.room.Room
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelperImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsQuery
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.GPSPointsRoom
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.AvailableRegionsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.AvailableRegionsRoom
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsDao
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room.RegionsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.AvailableRegionsData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.ActiveConfigThresholdManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigQuery
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class LocationRegionsStorageModule {

    /**
     * Dagger keys this binding by its ActiveConfigThresholdManager return type, not by the method
     * name. It takes the threshold DTO retriever provided below and the event logger.
     */
    @Provides
    @Singleton
    fun provideActiveConfigThresholdRetriever(
        clientConfigThresholdDTORetriever: ClientConfigThresholdDTORetriever,
        disneyLocationEventLogger: DisneyLocationEventLogger
    ): ActiveConfigThresholdManager =
        ActiveConfigThresholdManager(clientConfigThresholdDTORetriever, disneyLocationEventLogger)

    /**
     * AvailableRegionsRoom receives RegionsDao, taken from the single database below, and the
     * RegionsRoomMapper binding. Its query type argument is Unit, whereas the GPS points store
     * uses GPSPointsQuery.
     */
    @Provides
    @Singleton
    fun provideAvailableRegionsDataAccess(
        dao: RegionsDao,
        mapper: RegionsRoomMapper
    ): DataAccess<AvailableRegionsData, Unit> = AvailableRegionsRoom(dao, mapper)

    @Provides
    @Singleton
    fun provideAvailableRegionsDataMapper(): AvailableRegionsDataMapper = AvailableRegionsDataMapper()

    @Provides
    @Singleton
    fun provideClientConfigThresholdDTORetriever(): ClientConfigThresholdDTORetriever {
        return ClientConfigThresholdDTORetriever()
    }

    /**
     * millisTimeLimit is resolved from the unqualified Long binding, provideExpirationTimeLimit.
     * Any second unqualified Long binding in the component would be a duplicate-binding error.
     */
    @Provides
    @Singleton
    fun provideDateTimeHelper(deviceTime: DeviceTime, millisTimeLimit: Long): DateTimeHelper =
        DateTimeHelperImpl(deviceTime, millisTimeLimit)

    /**
     * Twenty-four hours: 24 × 3,600,000 = 86,400,000 ms, which DateTimeHelperImpl receives as its
     * limit.
     */
    @Provides
    @Singleton
    fun provideExpirationTimeLimit(): Long = TimeUnit.HOURS.toMillis(24L)

    @Provides
    @Singleton
    fun provideGPSPointsDataAccess(
        dao: GuestLocationsDao,
        mapper: GPSPointsRoomMapper
    ): DataAccess<GuestLocationsData, GPSPointsQuery> = GPSPointsRoom(dao, mapper)

    @Provides
    @Singleton
    fun provideGPSPointsDataMapper(): GPSPointsDataMapper = GPSPointsDataMapper()

    /**
     * Gson, KeyStoreManager and AESCryptoWorker must each be bound in the component. Gson is also
     * injected into the remote config store.
     */
    @Provides
    @Singleton
    fun provideGPSPointsRoomMapper(
            gson: Gson,
            keyStoreManager: KeyStoreManager,
            aesCryptoWorker: AESCryptoWorker
        ): GPSPointsRoomMapper =
        GPSPointsRoomMapper(gson, keyStoreManager, aesCryptoWorker)

    /**
     * Obtained from the singleton database, so this DAO and RegionsDao belong to the same database
     * instance.
     */
    @Provides
    @Singleton
    fun provideGuestLocationDao(database: LocationRegionsDatabase): GuestLocationsDao =
        database.guestLocationsDao()

    /**
     * Using applicationContext keeps the database from holding an Activity or Service. The file
     * name fixes where the data lives, and renaming it opens a new, empty database. The builder
     * registers no migrations, so a schema version change needs them added here, or Room fails to
     * open the database.
     */
    @Provides
    @Singleton
    fun provideLocationRegionsDatabase(context: Context): LocationRegionsDatabase =
        Room
            .databaseBuilder(
                context.applicationContext,
                LocationRegionsDatabase::class.java,
                "location_regions.db"
            )
            .build()

    @Provides
    @Singleton
    fun provideRegionsDao(database: LocationRegionsDatabase): RegionsDao = database.regionsDao()

    /**
     * This method has no declared return type, so Dagger keys the binding by the inferred
     * RegionsRoomMapper type, and changing the expression changes the key.
     */
    @Provides
    @Singleton
    fun provideRegionsRoomMapper() = RegionsRoomMapper()

    /**
     * Takes the WeakReference<Context> binding, so the store does not keep the Context alive. It
     * also takes Gson and the default config generator data.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigDataAccess(
        context: WeakReference<Context>,
        gson: Gson,
        defaultRemoteConfigGenerator: DefaultRemoteConfigGeneratorData
    ): DataAccess<ClientConfigData, RemoteConfigQuery> =
        RemoteConfigSharedPrefs(
            context,
            gson,
            defaultRemoteConfigGenerator
        )

    /**
     * The arguments are positional and must follow the order of the constructor's parameters.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigManager(
        getRemoteConfigUseCase: GetRemoteConfigUseCase,
        disneyLocationEventLogger: DisneyLocationEventLogger,
        deviceInfo: DeviceInfo,
        activeConfigThresholdManager: ActiveConfigThresholdManager
    ): RemoteConfigManager =
        RemoteConfigManagerImpl(
            getRemoteConfigUseCase,
            disneyLocationEventLogger,
            deviceInfo,
            activeConfigThresholdManager
        )

    /**
     * This mapper is also injected, by concrete type, into the remote config repository.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigurationDataMapper(): RemoteConfigDataMapper = RemoteConfigDataMapper()
}
