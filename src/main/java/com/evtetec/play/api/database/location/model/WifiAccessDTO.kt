/*
 * Pairs an ssid with a description, each tagged with FieldAnnotation and given a default.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class WifiAccessDTO(
    @field:FieldAnnotation
    val ssid: String = "",
    @field:FieldAnnotation
    val description: String = ""
)
