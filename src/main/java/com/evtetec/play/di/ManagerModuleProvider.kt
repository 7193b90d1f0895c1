package com.evtetec.play.di

import achievements.AchievementsHolder
import app.gameboard.ui.GameAccessChecker
import app.localization.LocalizationRepository
import app.localization.impl.LocalizationRemoteService
import app.rx.transform.LocalizationManager
import applifecycle.LifecycleTracker
import com.google.firebase.database.FirebaseDatabase
import gameaccess.PlayfileFragmentSource
import geofence.GeofenceManager
import helper.AssetHelper
import javax.inject.Provider
import media.MediaSource
import media.MediaStore
import navigation.Navigator
import playfileloader.PlayfileLoader
import playfilerepo.PlayfileRepo
import ride.GameAccessManager

/**
 * The manager module's bindings, by kind: 0 Navigator, 1 the AssetHelper over the media store's
 * context, 2 LocalizationRepository (the remote texts over the default Firebase database, once the
 * LocationLookup is built), 3 the download helper, which is the media source's download receiver,
 * 4 PlayfileRepo, 5 PlayfileLoader, 6 the game access policy, which the GameAccessChecker is, 7
 * LifecycleTracker.
 */
@Suppress("UNCHECKED_CAST")
class ManagerModuleProvider<T>(
    private val module: ManagerModule,
    private val source: Provider<*>,
    private val kind: Int
) : Provider<T> {

    override fun get(): T = when (kind) {
        0 -> Navigator(source.get() as AchievementsHolder)
        1 -> AssetHelper((source.get() as MediaStore).context)
        2 -> source.get().let { LocalizationRepository(LocalizationRemoteService(LocalizationManager(FirebaseDatabase.getInstance()))) }
        3 -> (source.get() as MediaSource).downloadReceiver
        4 -> PlayfileRepo(source.get() as PlayfileFragmentSource)
        5 -> PlayfileLoader(source.get() as GameAccessManager)
        6 -> source.get() as GameAccessChecker
        else -> LifecycleTracker(source.get() as GeofenceManager)
    } as T
}
