package app.activities.data

import activities.model.ActivitiesInterfaceModel
import activities.model.FacilityModel
import activities.model.UserActivitiesModel
import java.util.Date

/** The activities screen's texts and art as served remotely; null when not served. */
interface ActivitiesUiDataSource {
    suspend fun getActivitiesUI(): ActivitiesInterfaceModel?
}

/** The activities screen's texts and art shipped with the app. */
interface ActivitiesDataSource {
    suspend fun getActivities(): ActivitiesInterfaceModel
}

/** The park's facilities as served remotely; null when not served. */
interface FacilitiesRemoteDataSource {
    suspend fun getFacilities(): List<FacilityModel>?
}

/** The park's facilities shipped with the app. */
interface FacilitiesDataSource {
    suspend fun getFacilities(): List<FacilityModel>
}

/** A user's recorded day in the park: the given date's, or the latest when none is given. */
interface RemoteActivitiesByDateService {
    suspend fun getUserActivities(userId: String, selectedDate: Date?): UserActivitiesModel?
}
