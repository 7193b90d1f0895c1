package com.evtetec.wdpro.mblecore.api

import com.evtetec.wdpro.mblecore.api.model.VmmsTokenListResponse
import java.io.IOException

/**
 * The client interface for VMMS APIs.
 */
interface VmmsApiClient {

    /**
     * Calls VMMS backend service endpoints and fetches Ble Token data
     *
     * @param swid SWID of the logged in user
     *
     * @throws IOException may throw *any* IOException
     */
    @Throws(IOException::class)
    fun getTokens(swid: String): VmmsTokenListResponse?

}
