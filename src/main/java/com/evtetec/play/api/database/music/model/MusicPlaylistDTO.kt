package com.evtetec.play.api.database.music.model

import shared.core.base.database.annotation.FieldAnnotation
import shared.core.base.database.entity.BaseEntity
import shared.storage.model.annotation.PrimaryKey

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
) : BaseEntity()
