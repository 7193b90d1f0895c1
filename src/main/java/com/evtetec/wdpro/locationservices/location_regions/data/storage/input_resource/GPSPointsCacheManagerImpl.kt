/*
 * Turns each cache call into a DataAccess operation: writes map the DTO to a storage entity with
 * GPSPointsDataMapper, reads map the entity back, and deletions pass a GPSPointsQuery naming which
 * rows to drop. Expiry checks reuse the read path and let DateTimeHelper judge each point's
 * timestamp; the class holds no state of its own.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData
import java.util.Date
import javax.inject.Inject

class GPSPointsCacheManagerImpl @Inject constructor(
    private val dateTimeHelper: DateTimeHelper,
    private val dataAccess: DataAccess<GuestLocationsData, GPSPointsQuery>,
    private val mapper: GPSPointsDataMapper
) : GPSPointsCacheManager {

    override fun createGPSPointsForGuest(guestLocationsDTO: GuestLocationsDTO) {
        val data = mapper.mapToData(guestLocationsDTO)
        dataAccess.create(data)
    }

    override fun deleteAllLocationsOlderThanDate(date: Date) {
        dataAccess.delete(GPSPointsQuery.DeleteOlderThanDate(date))
    }

    override fun deleteLocationsByIds(ids: Set<String?>) {
        dataAccess.delete(GPSPointsQuery.DeleteIds(ids))
    }

    override fun deleteOldestItemsThatExceedRowLimit(rowLimit: Int) {
        dataAccess.delete(GPSPointsQuery.DeleteOldestItemsThatExceedLimit(rowLimit))
    }

    override fun getGuestLocation(limit: Int?): GuestLocationsDTO? {
        // A null limit reads with no query; otherwise LimitBy carries the limit to the store.
        val data = if (limit != null)
            dataAccess.read(GPSPointsQuery.LimitBy(limit))
        else
            dataAccess.read()

        // A null read, such as from an empty store, yields null instead of a mapped DTO.
        if (data == null) {
            return null
        } else {
            return mapper.mapFrom(data)
        }
    }

    override fun isCacheExpiredForGuest(guestId: String): Boolean {
        // Reads without a limit; when no record is stored the list is empty, so any returns false.
        val gpsPoints = getGuestLocation()?.gpsPoints ?: emptyList()

        return gpsPoints.any {
            dateTimeHelper.isOverTimeLimit(it.eventTimestamp)
        }
    }

    override fun removeAllGPSPoints() {
        dataAccess.delete()
    }

    override fun updateGPSPointsForGuest(guestLocationsDTO: GuestLocationsDTO) {
        val data = mapper.mapToData(guestLocationsDTO)
        dataAccess.update(data)
    }
}
