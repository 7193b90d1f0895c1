package com.evtetec.play.api.database.playfile.model

data class Avatar(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null
) {
    /**
     * Builds an Avatar from an id and optional entity; a null entity leaves both name and url
     * null.
     */
    constructor(id: String, avatar: AvatarEntity? = null) : this(
        id,
        avatar?.name,
        avatar?.url
    )
}
