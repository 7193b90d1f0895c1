package com.evtetec.wdpro.mblecore.api

import com.evtetec.wdpro.mblecore.api.model.VmmsTokenListResponse
import java.io.IOException

/**
 * Asks the VMMS service for the BLE token list of a guest.
 */
internal class VmmsTokenApiInvoker {

    @Throws(IOException::class)
    fun fetchTokens(vmmsApiClient: VmmsApiClient, swid: String): VmmsTokenListResponse? = vmmsApiClient.getTokens(swid)
}
