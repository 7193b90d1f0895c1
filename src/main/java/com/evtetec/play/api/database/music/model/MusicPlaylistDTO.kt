/*
 * Describes one music playlist as an entity extending KeyedEntity with a mutable key; every
 * property defaults to an empty string, and all but analyticsAttractionName carry FieldAnnotation
 * or PrimaryKey.
 */
package com.evtetec.play.api.database.music.model

import com.evtetec.play.data.mapping.FieldAnnotation
import app.database.events.KeyedEntity
import com.evtetec.play.data.mapping.PrimaryKey

data class MusicPlaylistDTO(
    @PrimaryKey
    override var key: String = "",
    val analyticsAttractionName: String = "",
    @FieldAnnotation
    val campaignToken: String = "",
    @FieldAnnotation
    val playlistIdentifier: String = "",
    @FieldAnnotation
    val playlistType: String = "",
    @FieldAnnotation
    val uuid: String = ""
) : KeyedEntity()
