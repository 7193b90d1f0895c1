/*
 * Fetches the activities document with FirestoreHelper.getFirstVersionData and maps it through
 * ActivityMapper into an ActivitiesInterfaceModel for the UI data source.
 */
package app.activities.remote

import activities.model.ActivitiesInterfaceModel
import app.activities.data.ActivitiesUiDataSource
import app.activities.dto.ActivitiesDto
import app.activities.mapper.ActivityMapper
import app.firestore.service.FirestoreHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivitiesUiRemoteService @Inject constructor(
    private val helper: FirestoreHelper,
    private val mapper: ActivityMapper
) : ActivitiesUiDataSource {
    override suspend fun getActivitiesUI(): ActivitiesInterfaceModel? {
        val dto = helper.getFirstVersionData(
            "activities",
            ActivitiesDto::class.java,
            false,
            null
        )

        // When the helper gives no DTO, the mapper is skipped and null is returned to the caller.
        return dto?.let { mapper.mapActivities(it) }
    }
}
