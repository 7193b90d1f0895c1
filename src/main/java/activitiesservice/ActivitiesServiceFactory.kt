package activitiesservice

import activitiesapi.ActivitiesApiFactory
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's ActivitiesService over the API factory it is handed.
 */
class ActivitiesServiceFactory(private val apiFactory: ActivitiesApiFactory) : Provider<ActivitiesService> {
    override fun get() = ActivitiesService(apiFactory)
}
