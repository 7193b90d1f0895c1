/*
 * Groups one required default card definition with optional alternatives for the logged-in,
 * reservation and pre-arrival reservation states.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperienceItemStatesEntity(
    val default: ExperienceItemDefinitionEntity,
    val loggedIn: ExperienceItemDefinitionEntity?,
    val reservation: ExperienceItemDefinitionEntity?,
    val reservationPreArrival: ExperienceItemDefinitionEntity?
)
