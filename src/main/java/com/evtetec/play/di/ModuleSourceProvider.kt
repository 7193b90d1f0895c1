package com.evtetec.play.di

import appconfig.AppConfig
import blesource.BleSource
import com.google.gson.Gson
import gameaccess.GameAvailability

/**
 * A module's source binding: the Gson of [ServiceModule], the AppConfig of
 * [AppModule], the GameAvailability of [MbleModule], the BleSource of [ManagerModule].
 */
@Suppress("UNCHECKED_CAST")
class ModuleSourceProvider<T>(private val module: Any) : javax.inject.Provider<T> {

    override fun get(): T = when (module) {
        is ServiceModule -> Gson()
        is AppModule -> AppConfig()
        is MbleModule -> GameAvailability()
        else -> BleSource()
    } as T
}
