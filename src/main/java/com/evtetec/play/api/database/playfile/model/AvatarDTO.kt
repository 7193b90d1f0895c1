package com.evtetec.play.api.database.playfile.model

import com.evtetec.play.data.mapping.FieldAnnotation

/**
 * Data class holding details for an avatar.
 */
data class AvatarDTO(@field:FieldAnnotation val name: String = "", @field:FieldAnnotation val url: String = "")
