package activitiesservice

import activitiesapi.ActivitiesApiFactory

/**
 * DaggerAppComponent's ActivitiesService, built from what its binding hands it.
 */
class ActivitiesService(activitiesApiFactory: ActivitiesApiFactory)
