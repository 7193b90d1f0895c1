/*
 * Fetches user activities for a date from the remote service, keyed by the id from
 * authManager.getSwid().
 */
package app.activities.data

import activities.model.UserActivitiesModel
import app.activities.data.RemoteActivitiesByDateService
import app.activities.repository.ActivitiesByDateRepository
import auth.AuthManager
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivitiesByDateRepositoryImpl @Inject constructor(
    private val service: RemoteActivitiesByDateService,
    private val authManager: AuthManager
) : ActivitiesByDateRepository {

    override suspend fun getActivitiesByDate(date: Date?): UserActivitiesModel? {
        // The date, null included, and the service's result pass through unchanged.
        return service.getUserActivities(authManager.getSwid(), date)
    }
}
