/*
 * Bundles the facility list, the interface texts and the user's optional visit data for one
 * screen.
 */
package activities.model

import java.util.Date

/**
 * This is not a data class, so instances compare by reference.
 */
class ActivitiesScreenModel(
    val facilities: List<FacilityModel>,
    val uiData: ActivitiesInterfaceModel,//textos for UI Interface
    val userFacilities: List<UserFacilityModel>?,
    val dates: List<Date>?,
    val selectedDate: Date?

)
