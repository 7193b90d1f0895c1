/*
 * Reads the embedded facilities list through EmbeddedDataService and passes it to
 * ActivityMapper.mapFacilities to build the FacilityModel list.
 */
package app.activities.remote

import activities.model.FacilityModel
import app.activities.data.FacilitiesDataSource
import app.activities.dto.FacilityDto
import app.activities.mapper.ActivityMapper
import app.data.service.EmbeddedDataService
import javax.inject.Inject

class EmbeddedFacilitiesService @Inject constructor(
    private val embeddedDataService: EmbeddedDataService,
    private val mapper: ActivityMapper,
) : FacilitiesDataSource {

    override suspend fun getFacilities(): List<FacilityModel> {
        val dto = embeddedDataService.getEmbeddedList("facilities", FacilityDto::class.java)
        // No null check is made here, which matches the non-null return type of this data source.
        return mapper.mapFacilities(dto)
    }
}
