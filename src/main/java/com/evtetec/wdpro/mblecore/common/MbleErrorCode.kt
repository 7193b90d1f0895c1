package com.evtetec.wdpro.mblecore.common

/**
 * Error codes carried by the start and stop advertising events.
 */
object MbleErrorCode {
    /** No BLE token could be read from VMMS for the user. */
    const val MBLE_NO_TOKEN_ERROR = 1

    /** Bluetooth is off, or the device can't advertise. */
    const val MBLE_BLUETOOTH_UNAVAILABLE_ERROR = 2

    /** The radio refused the advertisement; the event's advertisingErrorCode tells why. */
    const val MBLE_ADVERTISING_FAILED_ERROR = 3
}
