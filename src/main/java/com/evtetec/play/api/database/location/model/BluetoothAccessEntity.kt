/*
 * Flags whether Bluetooth must be enabled, with an optional image string.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Required

data class BluetoothAccessEntity(
        @field:Required  val required: Boolean = false,
        val image: String? = null
)
