package com.evtetec.wdpro.ma_auth

/**
 * The signed-in guest as the magic access services see them: the access token, and the swid
 * wrapped in curly braces.
 */
class DisneyMagicAccessAuth(
    private val magicAccessAuthProvider: DisneyMagicAccessAuthProvider,
    private val swidSanitizer: SwidSanitizer
) {

    val accessToken: String
        get() = magicAccessAuthProvider.accessToken

    /**
     * Null while no guest is signed in, that is while the provider has no swid.
     */
    val guestSwid: String?
        get() = magicAccessAuthProvider.guestSwid
            .takeIf { it.isNotEmpty() }
            ?.let { swidSanitizer.getSwidWithCurlyBraces(it) }
}
