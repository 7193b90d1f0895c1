package activitiesremote

import activitiesservice.ActivitiesService
import activitydata.EmbeddedDataService
import datasource.EmbeddedFacilitiesSource

/**
 * DaggerAppComponent's EmbeddedFacilities, built from what its binding hands it.
 */
class EmbeddedFacilities(
    embeddedDataService: EmbeddedDataService,
    activitiesService: ActivitiesService
) : EmbeddedFacilitiesSource
