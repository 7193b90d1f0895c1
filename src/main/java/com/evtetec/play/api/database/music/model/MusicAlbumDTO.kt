/*
 * Describes one music album as an entity extending KeyedEntity with a mutable key; every property
 * defaults to an empty string, and analyticsAttractionName is the only one without an annotation.
 */
package com.evtetec.play.api.database.music.model

import com.evtetec.play.data.mapping.FieldAnnotation
import app.database.events.KeyedEntity
import com.evtetec.play.data.mapping.PrimaryKey

data class MusicAlbumDTO(
    @PrimaryKey
    override var key: String = "",
    val analyticsAttractionName: String = "",
    @FieldAnnotation
    val campaignToken: String = "",
    @FieldAnnotation
    val albumIdentifier: String = "",
    @FieldAnnotation
    val albumType: String = ""
) : KeyedEntity()
