/*
 * Builds the token-list request URL for a given user SWID.
 */
package com.evtetec.wdpro.mblecore.api

interface UrlBuilder {
    fun buildTokenListUrl(swid: String): String
}
