/*
 * Holds the Braze API key and custom endpoint, both null unless supplied.
 */
package com.evtetec.play.setting.model

data class BrazeSettings(
        val apiKey: String? = null,
        val customEndpoint: String? = null)
