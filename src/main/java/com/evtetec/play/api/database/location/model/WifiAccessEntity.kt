/*
 * Column-mapped ssid and description that default to empty strings and are copied into WifiAccess.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Column

data class WifiAccessEntity(
        @Column
        val ssid: String = "",
        @Column
        val description: String = ""
)
