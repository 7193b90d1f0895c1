/*
 * Wraps a token-list fetch for a SWID in a new FetchTokenEvent, storing either the
 * VmmsTokenApiInvoker result or the failure.
 */
package com.evtetec.wdpro.mblecore.api

import javax.inject.Inject

/**
 * Implementation of [VmmsManager] interface for accessing the VMMS client service.
 */
internal class VmmsManagerImpl @Inject constructor(
        val vmmsApiClient: VmmsApiClient
) : VmmsManager {

    override fun fetchTokenList(swid: String): VmmsManager.FetchTokenEvent {
        val fetchTokenEvent = VmmsManager.FetchTokenEvent()
        try {
            fetchTokenEvent.setResult(VmmsTokenApiInvoker().fetchTokens(vmmsApiClient, swid))
        } catch (e: Exception) {
            // Any Exception is caught and kept on the event instead of thrown, so callers must
            // inspect the event.
            fetchTokenEvent.setException(e)
        }

        return fetchTokenEvent
    }

}
