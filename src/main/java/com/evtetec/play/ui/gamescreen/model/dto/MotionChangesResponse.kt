/*
 * Pairs an attitude with a user acceleration change in one response.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class MotionChangesResponse(
    val attitude: Attitude,
    val userAcceleration: AccelerationChangeResponse
)
