package com.evtetec.play.di

import com.squareup.moshi.Moshi
import progress.FirebaseAppRegistry

/**
 * A module's own binding: the application context of [AppModule], the Firebase app registry of
 * [UiModule], the Moshi instance of [JsonModule].
 */
@Suppress("UNCHECKED_CAST")
class ModuleProvider<T>(private val module: Any) : javax.inject.Provider<T> {

    override fun get(): T = when (module) {
        is AppModule -> module.context
        is UiModule -> FirebaseAppRegistry()
        else -> Moshi.Builder().build()
    } as T
}
