package activitiesremote

import activitiescache.ActivitiesUiCache
import activitiesservice.ActivitiesService
import datasource.FacilitiesRemoteSource

/**
 * DaggerAppComponent's FacilitiesRemote, built from what its binding hands it.
 */
class FacilitiesRemote(
    activitiesUiCache: ActivitiesUiCache,
    activitiesService: ActivitiesService
) : FacilitiesRemoteSource
