package activitiesremote

import activitiesservice.ActivitiesService
import activitydata.EmbeddedDataService
import datasource.ActivitiesSource

/**
 * DaggerAppComponent's EmbeddedActivities, built from what its binding hands it.
 */
class EmbeddedActivities(
    embeddedDataService: EmbeddedDataService,
    activitiesService: ActivitiesService
) : ActivitiesSource
