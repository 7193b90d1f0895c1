/*
 * Contract for receivers of DisneyLocationEvent values, each delivered through logEvent.
 */
package com.evtetec.wdpro.locationservices.location_regions.log

interface DisneyLocationEventHandler {

    fun logEvent(event: DisneyLocationEvent)
}
