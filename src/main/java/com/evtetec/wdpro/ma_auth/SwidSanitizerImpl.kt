package com.evtetec.wdpro.ma_auth

/**
 * "%7Babc}" becomes "{abc}" and an empty swid becomes "{}". Lowercase "%7b" is not stripped.
 */
class SwidSanitizerImpl : SwidSanitizer {

    // Strips any leading/trailing braces (literal or URL-encoded), then wraps the swid in a single pair.
    override fun getSwidWithCurlyBraces(swid: String): String =
        Regex("^").replace(Regex("^(\\{|%7B)+|(\\}|%7D)+$").replace(swid, ""), "{") + "}"

}
