/*
 * Accepts each DisneyLocationEvent and discards it, since logEvent has an empty body.
 */
package com.evtetec.wdpro.locationservices.location_regions.log

import javax.inject.Inject

class DisneyLocationEventDebugHandler @Inject constructor() : DisneyLocationEventHandler {

    override fun logEvent(event: DisneyLocationEvent) {
        // no-op
    }
}
