package activitydata

import appstate.AppStateStore

/**
 * DaggerAppComponent's ActivityData, built from what its binding hands it.
 */
class ActivityData(appStateStore: AppStateStore)
