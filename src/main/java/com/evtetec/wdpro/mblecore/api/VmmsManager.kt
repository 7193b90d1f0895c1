package com.evtetec.wdpro.mblecore.api

import com.evtetec.wdpro.commons.ResponseEvent
import com.evtetec.wdpro.mblecore.api.model.VmmsTokenListResponse

/**
 * Main entry point for MagicBle VMMS Manager tasks.
 */
interface VmmsManager {
    /**
     * Calls VMMS Service Manager to fetch token List
     */
    fun fetchTokenList(swid: String): FetchTokenEvent

    /**
     * This event holds the outcome of fetching the token list from the VMMS Service. If it is
     * successful, it holds the VMMS token list response.
     */
    class FetchTokenEvent : ResponseEvent<VmmsTokenListResponse>()

}
