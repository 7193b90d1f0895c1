/*
 * Fetches the facilities list with FirestoreHelper.getVersionDataList and maps it into
 * FacilityModel objects, giving null when the helper returns no list.
 */
package app.activities.remote

import activities.model.FacilityModel
import app.activities.dto.FacilityDto
import app.activities.mapper.ActivityMapper
import app.activities.data.FacilitiesRemoteDataSource
import app.firestore.service.FirestoreHelper
import javax.inject.Inject

internal class FacilitiesRemoteService @Inject constructor(
    private val firestoreHelper: FirestoreHelper,
    private val mapper: ActivityMapper
) : FacilitiesRemoteDataSource {

    override suspend fun getFacilities(): List<FacilityModel>? {
        val dtoList = firestoreHelper.getVersionDataList(
            "facilities",
            FacilityDto::class.java,
            false,
            null
        )

        // Null passes through unchanged, while an empty list is still handed to the mapper and
        // mapped.
        return dtoList?.let { mapper.mapFacilities(it) }
    }
}
