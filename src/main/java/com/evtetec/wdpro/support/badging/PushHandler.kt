/*
 * Two-call contract to register and unregister push handling.
 */
package com.evtetec.wdpro.support.badging

interface PushHandler {
    fun register()
    fun unregister()
}
