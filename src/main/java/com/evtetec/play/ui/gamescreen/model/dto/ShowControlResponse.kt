/*
 * Carries a show-control reply: experience name, optional rssi, data and ArbitraryData.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.ui.beacon.model.ArbitraryData

data class ShowControlResponse(
    val experienceName: String,
    val rssi: Int?,
    val data: String?,
    val arbitraryData: ArbitraryData?
)
