/*
 * Builds the VMMS token-list address for one guest.
 */
package com.evtetec.wdpro.mblecore.api

import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment
import javax.inject.Inject

/**
 * VMMS addresses under the environment's magicBleVmmsUrl.
 */
class UrlBuilderImpl @Inject constructor(private val environment: MbleCoreEnvironment) : UrlBuilder {

    /**
     * Trailing slashes are trimmed so that one slash joins base and path; Uri.encode escapes the
     * swid, curly braces included.
     */
    override fun buildTokenListUrl(swid: String): String =
        "${environment.magicBleVmmsUrl.trimEnd('/')}/guests/${android.net.Uri.encode(swid)}/tokens"
}
