/*
 * Plain ssid and description pair with no defaults, built by PlayRequirements.parse.
 */
package com.evtetec.play.api.database.location.model

data class WifiAccess(
        val ssid: String,
        val description: String
)
