/*
 * Reads the activities data bundled with the app through EmbeddedDataService and maps it with
 * ActivityMapper into an ActivitiesInterfaceModel.
 */
package app.activities.remote

import activities.model.ActivitiesInterfaceModel
import app.activities.data.ActivitiesDataSource
import app.activities.dto.ActivitiesDto
import app.activities.mapper.ActivityMapper
import app.data.service.EmbeddedDataService
import javax.inject.Inject

internal class EmbeddedActivitiesService @Inject constructor(
    private val embeddedDataService: EmbeddedDataService,
    private val mapper: ActivityMapper,
) : ActivitiesDataSource {
    override suspend fun getActivities(): ActivitiesInterfaceModel {
        val dto = embeddedDataService.getEmbeddedData(
            "activities",
            ActivitiesDto::class.java,
        )

        // The return type is non-null, so the DTO goes straight to the mapper without a null
        // check.
        return mapper.mapActivities(dto)
    }
}
