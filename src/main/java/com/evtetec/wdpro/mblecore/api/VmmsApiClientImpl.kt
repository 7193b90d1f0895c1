/*
 * Fetches a guest's VMMS token list with one GET, addressed by UrlBuilder and signed by the user
 * info's auth interceptor.
 */
package com.evtetec.wdpro.mblecore.api

import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.mblecore.api.model.VmmsTokenListResponse
import com.evtetec.wdpro.mblecore.common.MbleUserInfo
import java.io.IOException
import javax.inject.Inject

/**
 * Reads the guest's BLE token list from VMMS, authenticated by the user info's interceptor.
 */
class VmmsApiClientImpl @Inject constructor(
    private val urlBuilder: UrlBuilder,
    private val httpApiClient: HttpApiClient,
    private val mbleUserInfo: MbleUserInfo
) : VmmsApiClient {

    /**
     * Blocks the calling thread until execute returns; the declared IOException passes to the
     * caller, and the result is the response payload, which may be null.
     */
    @Throws(IOException::class)
    override fun getTokens(swid: String): VmmsTokenListResponse? =
        httpApiClient.get(urlBuilder.buildTokenListUrl(swid), VmmsTokenListResponse::class.java)
            .withInterceptor(mbleUserInfo.mbleAuthInterceptor)
            .acceptsJson()
            .execute()
            .payload
}
