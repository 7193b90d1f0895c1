/*
 * Contract that callers use to report a DisneyLocationEvent through logEvent.
 */
package com.evtetec.wdpro.locationservices.location_regions.log

interface DisneyLocationEventLogger {

    fun logEvent(event: DisneyLocationEvent)
}
