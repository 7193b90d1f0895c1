/*
 * Same shape as the beacon access: required flag plus optional image.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class BluetoothAccessDTO(
    @field:FieldAnnotation val required: Boolean = false,
    val image: String? = null
)
