package com.evtetec.wdpro.mblecore.events

/**
 * Posts the library's events to the host's bus.
 */
interface MbleEventPoster {
    fun post(event: Any)
}
