/*
 * Decides whether queued guest GPS points should be uploaded, using the queue limits from the
 * active client config.
 */
package com.evtetec.wdpro.locationservices.location_regions.upload

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import java.util.concurrent.TimeUnit

fun shouldUpload(
    activeConfig: ClientConfigDTO,
    guestsLocations: GuestLocationsDTO
): Boolean {
    // An empty point list yields false; otherwise the point with the oldest event time is chosen.
    val first = guestsLocations.gpsPoints.minByOrNull { it.eventTimestamp.time } ?: return false
    // True when that point is at least the flush interval old (e.g. 60 s interval, point 90 s old)
    // or the point count reaches flushSize.
    return (System.currentTimeMillis() - first.eventTimestamp.time) >= TimeUnit.SECONDS.toMillis(activeConfig.queue.flushIntervalInSeconds.toLong()) ||
            (guestsLocations.gpsPoints.size >= activeConfig.queue.flushSize)
}
