package com.evtetec.play.di

import activitydata.ActivityData
import app.auth.AnonymousGuestAuth
import appstate.AppStateStore
import com.google.firebase.FirebaseApp
import com.squareup.moshi.Moshi
import javax.inject.Provider
import jsonparser.JsonParser
import shard.firebase.ConfigManager

/**
 * A module's binding over one input: the session of [LocationModule] (the anonymous guest
 * session over the default Firebase app, as the app's screens have it), the ConfigManager of
 * [MbleModule], the JsonParser of [JsonModule] over Moshi, the ActivityData of [ActivitiesModule].
 */
@Suppress("UNCHECKED_CAST")
class ModuleDependentProvider<T>(private val module: Any, private val source: Provider<*>) : Provider<T> {

    override fun get(): T = when (module) {
        is LocationModule -> AnonymousGuestAuth(FirebaseApp.getInstance())
        is MbleModule -> ConfigManager()
        is JsonModule -> JsonParser(source.get() as Moshi)
        else -> ActivityData(source.get() as AppStateStore)
    } as T
}
