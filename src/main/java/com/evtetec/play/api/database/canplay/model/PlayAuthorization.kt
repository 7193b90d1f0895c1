/*
 * Carries canPlay, false by default, and checkNow, true by default.
 */
package com.evtetec.play.api.database.canplay.model

data class PlayAuthorization(val canPlay: Boolean = false, val checkNow: Boolean = true)
