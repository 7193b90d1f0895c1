/*
 * Pairs an rssi reading with a game id and a waypoint id, all integers.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class BeaconDataResponse(
    val gameId: Int,
    val waypointId: Int,
    val rssi: Int
)
