package com.evtetec.play.api.database.location.model

import app.data.Column

/**
 * Both fields default to empty; parse copies them unchanged into WifiAccess.
 */
data class WifiAccessEntity(
        @Column
        val ssid: String = "",
        @Column
        val description: String = ""
)
