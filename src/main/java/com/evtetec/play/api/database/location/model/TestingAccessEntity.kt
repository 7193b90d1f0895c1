/*
 * Holds one ssid that defaults to empty and has no column annotation.
 */
package com.evtetec.play.api.database.location.model

data class TestingAccessEntity (
        val ssid: String = ""
)
