package activitiesremote

import activitiescache.ActivitiesUiCache
import activitiesservice.ActivitiesService
import activitydata.EmbeddedDataService
import javax.inject.Provider

/**
 * Builds one of DaggerAppComponent's activity remotes: kind 0 the embedded activities and 2 the
 * embedded facilities over the embedded data service, 1 the activities UI remote and 3 the
 * facilities remote over the UI cache.
 */
@Suppress("UNCHECKED_CAST")
class ActivitiesRemoteFactory<T>(
    private val source: Provider<*>,
    private val service: Provider<ActivitiesService>,
    private val kind: Int
) : Provider<T> {

    override fun get(): T = when (kind) {
        0 -> EmbeddedActivities(source.get() as EmbeddedDataService, service.get())
        1 -> ActivitiesUiRemote(source.get() as ActivitiesUiCache, service.get())
        2 -> EmbeddedFacilities(source.get() as EmbeddedDataService, service.get())
        else -> FacilitiesRemote(source.get() as ActivitiesUiCache, service.get())
    } as T
}
