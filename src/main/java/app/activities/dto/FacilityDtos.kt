package app.activities.dto

import com.google.firebase.database.PropertyName
import java.util.Date

/** An art asset as stored: its id, file, type and colour. */
data class AssetDto(
    val id: String = "",
    val filename: String? = null,
    val type: String = "",
    val color: String? = null,
    val accessibility: String? = null
)

/** A facility of the park (a land, or a place in it) as stored. */
data class FacilityDto(
    val onesourceId: String = "",
    val name: String = "",
    val type: String = "",
    val icon: AssetDto? = null,
    val badgeIcon: AssetDto? = null,
    val subtitle: String? = null,
    val secondaryText: String? = null,
    val childFacilities: List<FacilityDto>? = null,
    val footer: String? = null,
    val tags: List<String>? = null,
    val locationId: String? = null
)

/** One recorded day of the user's activities: its date, stored as its time stamp. */
data class UserActivityDto(
    @field:PropertyName("timeStamp") @get:PropertyName("timeStamp") val date: Date? = null
)

/** A time the user entered a facility, and left it. */
data class EntryExitDto(val entry: Date? = null, val exit: Date? = null)

/** The user's progress in one facility on a recorded day. */
data class UserFacilityDto(
    val onesourceId: String = "",
    val name: String? = null,
    val type: String? = null,
    val statusText: String? = null,
    val childFacilities: List<UserFacilityDto>? = null,
    val minValue: Float? = null,
    val maxValue: Float? = null,
    val value: Float? = null,
    val entryExits: List<EntryExitDto>? = null,
    val labels: List<String>? = null,
    val features: List<String>? = null
)
