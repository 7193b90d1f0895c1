/*
 * Loads one activity record of the user from Firestore together with the facilities stored under
 * it. The user's activities collection is first read newest-first by timeStamp to gather the dates
 * it holds. Then either the document stamped with the chosen date or the newest document is taken,
 * and its facilities subcollection is fetched. Those facilities are mapped recursively into
 * UserFacilityModel trees and returned with the available dates and the requested date.
 */
package app.activities.remote

import activities.model.UserActivitiesModel
import activities.model.EntryExitModel
import activities.model.UserFacilityModel
import app.activities.data.RemoteActivitiesByDateService
import app.activities.dto.UserActivityDto
import app.activities.dto.UserFacilityDto
import app.firestore.service.FirestoreHelper
import com.google.firebase.firestore.Query
import java.util.Date
import javax.inject.Inject

internal class UserActivitiesRemoteService @Inject constructor(
    private val firestoreHelper: FirestoreHelper
) : RemoteActivitiesByDateService {

    /**
     * Picks the activity stamped with selectedDate, or the newest one when no date is given.
     * Returns null when getSnapshotData gives null or no document.
     */
    override suspend fun getUserActivities(
        userId: String,
        selectedDate: Date?
    ): UserActivitiesModel? {
        val baseQuery = firestoreHelper.getUserCollection("activities")

        val orderedQuery = baseQuery.orderBy(
            "timeStamp",
            Query.Direction.DESCENDING
        )

        val dtoList = firestoreHelper.fetchCollection(
            orderedQuery,
            UserActivityDto::class.java,
            false
        )

        val validDates = dtoList?.mapNotNull { it.date }
        // takeIf turns an empty date list into null, so filteredDates is either null or non-empty.
        val filteredDates =
            validDates?.takeIf { it.isNotEmpty() }
        val effectiveDate = selectedDate ?: filteredDates?.first()

        val finalQuery =
            if (selectedDate != null) {
                baseQuery.whereEqualTo(
                    "timeStamp",
                    effectiveDate
                )
            } else {
                orderedQuery
            }

        val snapshot = firestoreHelper.getSnapshotData(finalQuery, false)
        val firstDoc =
            snapshot?.firstOrNull()
        val document = firstDoc?.reference
            ?: return null
        
        val dtos = firestoreHelper.fetchCollection(
            document.collection("facilities"),
            UserFacilityDto::class.java,
            false
        )

        // filteredDates keeps the descending timeStamp order of the first query, while the model
        // keeps the caller's selectedDate, which may be null.
        return UserActivitiesModel(
            mapFacilities(dtos),
            filteredDates,
            selectedDate
        )
    }

    private fun mapFacilities(list: List<UserFacilityDto>?): List<UserFacilityModel>? =
        list?.map {
            // Child facilities go through this same function recursively; entry-exit pairs without
            // an entry are dropped, while a missing exit is kept.
            UserFacilityModel(it.onesourceId, it.name, it.type, it.statusText, mapFacilities(it.childFacilities),
                it.minValue, it.maxValue, it.value, it.entryExits?.mapNotNull { e -> e.entry?.let { EntryExitModel(it, e.exit) } },
                it.labels, it.features)
        }
}
