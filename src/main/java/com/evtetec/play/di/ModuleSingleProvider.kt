package com.evtetec.play.di

import app.activities.mapper.ActivityMapper
import theme.ThemeConfig

/**
 * A module's single binding: the ThemeConfig of [UiModule], the ActivityMapper of
 * [ActivitiesModule].
 */
@Suppress("UNCHECKED_CAST")
class ModuleSingleProvider<T>(private val module: Any) : javax.inject.Provider<T> {

    override fun get(): T = (if (module is UiModule) ThemeConfig() else ActivityMapper()) as T
}
