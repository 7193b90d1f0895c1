package com.evtetec.wdpro.mblecore.common

import com.evtetec.wdpro.httpclient.Interceptor

/**
 * Provide more info on the logged in user.
 */
interface MbleUserInfo {
    val userSwid: String

    /**
     * Interceptor supplied by the host for adding authentication to library requests.
     */
    val mbleAuthInterceptor: Interceptor
}
