/*
 * Implements Provider<ActivitiesUiCache> by resolving its five dependency providers only when
 * get() runs and passing their values straight to the cache's constructor. Nothing is kept between
 * calls, so each get() builds a new cache.
 */
package com.evtetec.play.di

import activitiescache.ActivitiesUiCache
import activitydata.ActivityData
import activityservice.ActivityService
import app.activities.mapper.ActivityMapper
import auth.AuthManager
import javax.inject.Provider
import jsonparser.JsonParser

/**
 * Builds DaggerAppComponent's ActivitiesUiCache from the providers it is handed.
 */
class ActivitiesUiCacheFactory(
    private val module: ActivitiesModule,
    private val authManager: Provider<AuthManager>,
    private val jsonParser: Provider<JsonParser>,
    private val activityData: Provider<ActivityData>,
    private val activityMapper: Provider<ActivityMapper>,
    private val activityService: Provider<ActivityService>
) : Provider<ActivitiesUiCache> {
    /**
     * Arguments go in the constructor's order: auth, parser, data, mapper, then service.
     */
    override fun get() = ActivitiesUiCache(
        authManager.get(), jsonParser.get(), activityData.get(), activityMapper.get(),
        activityService.get()
    )
}
