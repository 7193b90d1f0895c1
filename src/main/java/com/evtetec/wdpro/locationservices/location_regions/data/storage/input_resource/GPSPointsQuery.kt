/*
 * Sealed query objects telling DataAccess which GPS point rows to read under a limit or to delete
 * by ids, age or count.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource

import java.util.Date

sealed class GPSPointsQuery {
    data class LimitBy(val limit: Int): GPSPointsQuery()
    data class DeleteIds(val ids: Set<String?>): GPSPointsQuery()
    data class DeleteOlderThanDate(val date: Date): GPSPointsQuery()
    data class DeleteOldestItemsThatExceedLimit(val limit: Int): GPSPointsQuery()
}
