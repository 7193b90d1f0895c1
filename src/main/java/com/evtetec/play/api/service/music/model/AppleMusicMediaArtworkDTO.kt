/*
 * Describes artwork size and URL; every field may be null.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicMediaArtworkDTO constructor(
    val width: Int?,
    val height: Int?,
    val url: String?,
)
