/*
 * Turns one upstream provider into a UI binding chosen by kind. get() resolves the source, casts
 * it to the type that kind's constructor takes, and builds a new object on every call.
 */
package com.evtetec.play.di

import app.localization.impl.LocalizationService
import beacon.BeaconScanner
import geofence.GeofenceManager
import javax.inject.Provider
import localizationservice.LocalizationRemote
import localizationsource.LocalizationSource
import playfile.PlayfileKeyStore
import stringsrepository.StringsRepository
import theme.ThemeManager
import tracker.EmbeddedTracker
import tutorialstore.TutorialStore

/**
 * The UI module's bindings, by kind: 0 EmbeddedTracker, 1 LocalizationRemote, 2 ThemeManager, 3
 * BeaconScanner, 4 LocalizationSource.
 */
@Suppress("UNCHECKED_CAST")
class UiModuleProvider<T>(
    private val module: UiModule,
    private val source: Provider<*>,
    private val kind: Int
) : Provider<T> {

    /**
     * Kinds outside 0 to 3 all fall to LocalizationSource, so the source must then yield a
     * StringsRepository.
     */
    override fun get(): T = when (kind) {
        // A source of the wrong type for its kind throws ClassCastException at this cast.
        0 -> EmbeddedTracker(source.get() as PlayfileKeyStore)
        1 -> LocalizationRemote(source.get() as LocalizationService)
        2 -> ThemeManager(source.get() as GeofenceManager)
        3 -> BeaconScanner(source.get() as TutorialStore)
        else -> LocalizationSource(source.get() as StringsRepository)
    } as T
}
