package activitiesremote

import activitiescache.ActivitiesUiCache
import activitiesservice.ActivitiesService
import datasource.ActivitiesUiSource

/**
 * DaggerAppComponent's ActivitiesUiRemote, built from what its binding hands it.
 */
class ActivitiesUiRemote(
    activitiesUiCache: ActivitiesUiCache,
    activitiesService: ActivitiesService
) : ActivitiesUiSource
