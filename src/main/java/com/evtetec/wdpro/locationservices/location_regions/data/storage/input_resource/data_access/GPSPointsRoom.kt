/*
 * Stores and fetches a guest's GPS points through a Room DAO, using the mapper to turn a
 * GuestLocationsData into row entities and back. Create and update map the whole object before
 * touching the DAO, so a mapping or encryption failure propagates as thrown rather than wrapped.
 * DAO failures in create, read and update are printed and rethrown as IllegalStateException, while
 * delete prints them and returns normally. The query subtype chooses which DAO call read and
 * delete make.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataAccess
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsQuery
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GuestLocationsDao
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData

import javax.inject.Inject

class GPSPointsRoom @Inject constructor(
    private val dao: GuestLocationsDao,
    private val mapper: GPSPointsRoomMapper
): DataAccess<GuestLocationsData, GPSPointsQuery> {

    override fun create(data: GuestLocationsData, query: GPSPointsQuery?) {
        val entities = mapper.mapFrom(data)
        try {
            dao.insertAllGuestLocations(entities)
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw IllegalStateException("Unable to insert All Guest Locations into DB!", exception)
        }
    }

    override fun read(query: GPSPointsQuery?): GuestLocationsData? {
        val locationEntities = try {
            // Only LimitBy narrows the read; a null query or any other subtype reads every row.
            if (query is GPSPointsQuery.LimitBy) {
                dao.getAllGuestLocationsLimitBy(query.limit)
            } else {
                dao.getAllGuestLocations()
            }
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw IllegalStateException("Unable to get All Guest Locations from DB!")
        }

        // No rows gives null rather than empty data, which also keeps mapToData from failing on
        // its requireNotNull of the first row's guest id.
        return if (locationEntities.isEmpty()) null else mapper.mapToData(locationEntities)
    }

    override fun update(data: GuestLocationsData, query: GPSPointsQuery?) {
        val entities = mapper.mapFrom(data)
        try {
            dao.updateAllGuestLocations(entities)
        } catch (exception: Throwable) {
            exception.printStackTrace()
            throw IllegalStateException("Unable to update All Guest Locations in DB!", exception)
        }
    }

    override fun delete(query: GPSPointsQuery?) {
        try {
            when (query) {
                is GPSPointsQuery.DeleteIds -> {
                    // Null ids are dropped and duplicates collapse in the set, so [a, null, a]
                    // deletes only a.
                    dao.deleteLocationsByIds(ids = query.ids.filterNotNull().toSet())
                }
                is GPSPointsQuery.DeleteOlderThanDate -> {
                    dao.deleteAllLocationsOlderThanDate(date = query.date)
                }
                is GPSPointsQuery.DeleteOldestItemsThatExceedLimit -> {
                    dao.deleteOldestItemsThatExceedRowLimit(query.limit)
                }
                else -> {
                    dao.deleteAllGuestLocations()
                }
            }
        } catch (exception: Throwable) {
            // A failed delete is not rethrown, so callers can't tell it from success.
            exception.printStackTrace()
        }
    }

}
