/*
 * Declares the storage operations for cached guest GPS points: writing a guest's location record,
 * reading it back with an optional limit, pruning by age, ids or row count, and checking expiry.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import java.util.Date

interface GPSPointsCacheManager {
    fun createGPSPointsForGuest(guestLocationsDTO: GuestLocationsDTO)

    fun deleteAllLocationsOlderThanDate(date: Date)

    fun deleteLocationsByIds(ids: Set<String?>)

    fun deleteOldestItemsThatExceedRowLimit(rowLimit: Int)

    fun getGuestLocation(limit: Int? = null): GuestLocationsDTO?

    fun isCacheExpiredForGuest(guestId: String): Boolean

    fun removeAllGPSPoints()

    fun updateGPSPointsForGuest(guestLocationsDTO: GuestLocationsDTO)
}
