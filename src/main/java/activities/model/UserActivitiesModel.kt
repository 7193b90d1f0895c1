/*
 * Carries the user's optional facilities, available dates and the selected date.
 */
package activities.model

import java.util.Date

data class UserActivitiesModel(
    val userFacilities: List<UserFacilityModel>?,
    val dates: List<Date>?,
    val selectedDate: Date?,
)
