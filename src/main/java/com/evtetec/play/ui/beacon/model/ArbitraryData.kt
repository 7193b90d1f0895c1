/*
 * Pairs an optional type string with an optional map of maps of loosely typed values.
 */
package com.evtetec.play.ui.beacon.model

data class ArbitraryData(
    val type: String?,
    val data: Map<String, Map<String, Any?>>?
)
