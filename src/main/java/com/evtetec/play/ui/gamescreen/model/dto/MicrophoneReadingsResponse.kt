/*
 * Holds peak and average peak power readings, each zero unless given.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class MicrophoneReadingsResponse(
    private val peakPower: Float? = 0F,
    private val averagePeakPower: Float? = 0F
)
