/*
 * Contract that exposes an access token and a guest swid.
 */
package com.evtetec.wdpro.ma_auth

interface DisneyMagicAccessAuthProvider {
    val accessToken: String

    val guestSwid: String
}
