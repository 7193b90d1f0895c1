/*
 * Fans each logged event out to every handler in the given set.
 */
package com.evtetec.wdpro.locationservices.location_regions.log

internal class DisneyLocationEventLoggerImpl(private val eventHandlers: Set<DisneyLocationEventHandler>) : DisneyLocationEventLogger {

    override fun logEvent(event: DisneyLocationEvent) {
        // Handlers run in the set's iteration order, and an exception thrown by one skips the
        // rest.
        eventHandlers.forEach { it.logEvent(event) }
    }
}
