/*
 * Sources the activities screen reads from: its texts and art, the park's facilities, and the
 * user's activities on a date, each read by suspending.
 */
package app.activities.repository

import activities.model.ActivitiesInterfaceModel
import activities.model.FacilityModel
import activities.model.UserActivitiesModel
import java.util.Date

interface ActivitiesRepository {
    suspend fun getActivitiesUI(): ActivitiesInterfaceModel
}

interface FacilitiesRepository {
    suspend fun getFacilities(): List<FacilityModel>
}

interface ActivitiesByDateRepository {
    suspend fun getActivitiesByDate(date: Date?): UserActivitiesModel?
}
