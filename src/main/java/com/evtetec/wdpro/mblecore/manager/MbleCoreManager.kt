package com.evtetec.wdpro.mblecore.manager

/**
 * Main entry point of the MagicBLE library: powers it and starts or stops advertising the
 * user's BLE token. Outcomes arrive on the bus as [MbleStartAdvertisingEvent] and
 * [MbleStopAdvertisingEvent].
 */
interface MbleCoreManager {
    /** Powers MagicBLE on, which also starts advertising. */
    fun turnOn()

    /** Powers MagicBLE off: advertising stops and the user's tokens are dropped. */
    fun turnOff()

    fun startAdvertising()

    fun stopAdvertising()

    /** errorCode is one of MbleErrorCode; advertisingErrorCode is the radio's AdvertiseCallback code. */
    class MbleStartAdvertisingEvent(val isSuccess: Boolean, val errorCode: Int? = null, val advertisingErrorCode: Int? = null)

    class MbleStopAdvertisingEvent(val isSuccess: Boolean, val errorCode: Int? = null)
}
