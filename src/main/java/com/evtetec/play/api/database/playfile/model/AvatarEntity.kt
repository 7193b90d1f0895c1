/*
 * Avatar name and url, each marked with ModelField and defaulting to an empty string.
 */
package com.evtetec.play.api.database.playfile.model

import com.evtetec.play.data.mapping.ModelField

data class AvatarEntity(
    @field:ModelField
    val name: String = "",
    @field:ModelField
    val url: String = ""
)
