package com.evtetec.wdpro.mblecore.manager

/**
 * Advertises the user's current BLE token over the radio.
 */
interface MbleAdvertisingManager {
    /** Starts advertising the current token, replacing any running advertisement. */
    fun startAdvertising()

    fun stopAdvertising()
}
