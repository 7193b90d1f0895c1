package activitiesremote

import activitiescache.ActivitiesUiCache
import datasource.FacilitiesSource

/**
 * DaggerAppComponent's FacilitiesEmbedded, built from what its binding hands it.
 */
class FacilitiesEmbedded(activitiesUiCache: ActivitiesUiCache) : FacilitiesSource
