/*
 * Holds the user's facility data: a range and value, entry and exit times, and nested children.
 */
package activities.model

class UserFacilityModel(
    val onesourceId: String,
    val name: String?,
    val type: String?,
    val statusText: String?,
    val childFacilities: List<UserFacilityModel>?,
    val minValue: Float?,
    val maxValue: Float?,
    val value: Float?,
    val entryExits: List<EntryExitModel>?,
    val labels: List<String>?,
    val features: List<String>?,
)
