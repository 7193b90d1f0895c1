/*
 * Supplies the activities UI model, preferring the remote data source and using the local one only
 * when the remote call returns null.
 */
package app.activities.data

import app.activities.repository.ActivitiesRepository
import activities.model.ActivitiesInterfaceModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivitiesInterfaceRepositoryImp @Inject constructor(
    private val remoteService: ActivitiesUiDataSource,
    private val localService: ActivitiesDataSource
) : ActivitiesRepository {

    override suspend fun getActivitiesUI(): ActivitiesInterfaceModel {
        return remoteService.getActivitiesUI() ?: localService.getActivities()
    }
}
