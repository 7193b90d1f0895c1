package activitiescache

import activitydata.ActivityData
import activityservice.ActivityService
import app.activities.mapper.ActivityMapper
import auth.AuthManager
import jsonparser.JsonParser

/**
 * DaggerAppComponent's ActivitiesUiCache, built from what its binding hands it.
 */
class ActivitiesUiCache(
    authManager: AuthManager,
    jsonParser: JsonParser,
    activityData: ActivityData,
    activityMapper: ActivityMapper,
    activityService: ActivityService
)
