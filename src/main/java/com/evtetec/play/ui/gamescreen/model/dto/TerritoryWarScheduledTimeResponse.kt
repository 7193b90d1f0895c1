/*
 * Response holding a nullable time string for the territory-war schedule.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TerritoryWarScheduledTimeResponse(
    val time: String?
)
