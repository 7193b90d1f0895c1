/*
 * Holds one ssid string; its default lets it be built without arguments.
 */
package com.evtetec.play.api.database.location.model

data class TestingAccessDTO(
    val ssid: String = ""
)
