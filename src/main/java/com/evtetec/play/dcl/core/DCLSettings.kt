/*
 * Settings with a required shipUrl and two false-by-default flags, Moshi-adapted.
 */
package com.evtetec.play.dcl.core

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DCLSettings(
    var shipUrl: String,
    var forceAuthScreen: Boolean = false,
    var forceShipAPIs: Boolean = false,
)
