/*
 * Returns facilities from the remote data source, falling back to the local one only when the
 * remote result is null; an empty remote list is returned as is.
 */
package app.activities.data

import activities.model.FacilityModel
import app.activities.repository.FacilitiesRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FacilitiesRepositoryImp @Inject constructor(
    private val remoteService: FacilitiesRemoteDataSource,
    private val localService: FacilitiesDataSource
) : FacilitiesRepository {

    override suspend fun getFacilities(): List<FacilityModel> {
        return remoteService.getFacilities() ?: localService.getFacilities()
    }
}
