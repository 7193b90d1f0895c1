/*
 * Describes an experience; every field is nullable, and available defaults to false.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ExperienceResponse(val name: String? = null, val available: Boolean? = false, val type: String? = null, val waypointId: Int? = null)
