/*
 * Wraps one input provider in a lambda Provider whose kind number picks the service to build. The
 * input is resolved and cast only inside the chosen branch, at get() time. Kinds 1, 5, 8 and 9
 * never call source.get().
 */
package com.evtetec.play.di

import android.content.Context
import app.playfile.PlayfileRepository
import auth.AuthManager
import availability.AssetAvailability
import com.evtetec.play.commons.unity.PlayUnityClient
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import com.evtetec.wdpro.midichlorian.InvocationCallableFactory
import com.evtetec.wdpro.midichlorian.ProxyFactory
import com.google.firebase.database.FirebaseDatabase
import com.squareup.okhttp.OkHttpClient
import geofence.GeofenceManager
import home.HomeHost
import javax.inject.Provider
import mblesupport.MbleCoreSettings
import progress.ProgressMonitor
import progress.ProgressStore
import shard.firebase.FirebaseManager

/**
 * The service module's bindings over one input, by kind: 0 the signed-in guest's
 * PlayfileRepository over the default Firebase database, 1 the analytics helper (the commons
 * component's), 2 AssetAvailability, 3 HomeHost, 4 ProgressStore, 5 OkHttpClient, 6 ProxyFactory,
 * 7 ProgressMonitor, 8 the application's assets, 9 FirebaseManager, 10 PlayUnityClient.
 */
object ServiceProviders {

    /**
     * The when yields Any, so the cast to T is unchecked: a caller pairing a kind with the wrong T
     * fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> create(module: ServiceModule, source: Provider<*>, kind: Int): Provider<T> = Provider {
        // Read on every get() from the module, not captured when create runs.
        val application = module.application
        // Any kind above 9 or below 0 falls through to PlayUnityClient.
        when (kind) {
            0 -> PlayfileRepository(FirebaseDatabase.getInstance(), source.get() as AuthManager)
            // The cast throws ClassCastException unless the application implements
            // CommonsComponentProvider.
            1 -> (application as CommonsComponentProvider).commonsComponent.analyticsHelper
            2 -> AssetAvailability(source.get() as GeofenceManager)
            3 -> HomeHost(source.get() as Context)
            4 -> ProgressStore(source.get() as MbleCoreSettings)
            5 -> OkHttpClient()
            6 -> ProxyFactory(source.get() as InvocationCallableFactory)
            7 -> ProgressMonitor(source.get() as GeofenceManager)
            8 -> application.assets
            9 -> FirebaseManager(application)
            else -> PlayUnityClient(source.get() as Context)
        } as T
    }
}
