package com.evtetec.wdpro.ma_auth

/**
 * Sanitizes a swid to include curly braces
 */
interface SwidSanitizer {
    /**
     * Returns the swid wrapped in exactly one pair of braces.
     */
    fun getSwidWithCurlyBraces(swid: String): String
}
