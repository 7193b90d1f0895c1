/*
 * Holds one card definition; only title and viewDetailsText are non-null, and every other property
 * may be null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this type's adapter from these constructor parameters.
 */
@JsonClass(generateAdapter = true)
data class ExperienceItemDefinitionEntity(
    val id: String?,
    val title: String,
    val subtitle: String?,
    val descriptionTitle: String?,
    val descriptionText: String?,
    val buttonGroupText: String?,
    val buttons: List<ButtonEntity>?,
    val borderColor: String?,
    val mainColor: String?,
    val cardTextColor: String?,
    val cardBackgroundColor: String?,
    val viewDetailsText: String,
    val viewDetailsTextColor: String?,
    val informationText: String?
)
