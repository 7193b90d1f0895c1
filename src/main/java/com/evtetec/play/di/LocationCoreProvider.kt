package com.evtetec.play.di

import app.location.LocationRegionDataProvider
import app.util2.LocationLookup
import auth.AuthManager
import com.evtetec.play.setting.model.Environment
import com.evtetec.wdpro.commons.settings.EnvironmentFactory
import geofence.GeofenceManager
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import ride.RideProxy
import shard.firebase.ConfigManager

/**
 * What the app tells the location regions feature: the regions services of the local environment
 * (raw/environments), the config's location monitor switch, the signed-in guest and the resort of
 * the park of the guest's last fix, else of the nearest beacon's location.
 */
class LocationCoreProvider(
    private val module: ServiceModule,
    private val geofenceManager: Provider<GeofenceManager>,
    private val configManager: Provider<ConfigManager>,
    private val authManager: Provider<AuthManager>,
    private val rideProxy: Provider<RideProxy>
) : Provider<LocationRegionDataProvider> {

    override fun get(): LocationRegionDataProvider {
        val environment = EnvironmentFactory.create(module.application, Environment::class.java).getValue("local")
        val auth = authManager.get()
        val config = configManager.get()
        return object : LocationRegionDataProvider {
            override val disneylandBaseUrl = environment.getDlrLocationRegionsBaseUrl()
            override val waltDisneyWorldBaseUrl = environment.getWdwLocationRegionsBaseUrl()
            override suspend fun fetchLocationId(): String? =
                (geofenceManager.get().lastLocation ?: rideProxy.get().location)?.let { LocationLookup.findResort(it).id }
            override fun isEnabled() = config.isLocationMonitorEnabled()
            // The session's token, none when it gives none (the anonymous guest's throws).
            override val accessToken: String
                get() = runCatching { runBlocking { auth.fetchToken() } }.getOrDefault("")
            override val guestSwid: String
                get() = auth.getSwid()
        }
    }
}
