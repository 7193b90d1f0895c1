package com.evtetec.wdpro.mblecore.data

/**
 * Hands out the BLE token to advertise, fetching the user's list from VMMS when the stored one is
 * used up or stale. Fetching is network work: call it off the main thread.
 */
interface MbleTokenManager {
    fun getCurrentToken(swid: String): String?

    fun clearTokens()
}
