/*
 * Groups a media item's name, artist, duration in milliseconds, artwork and previews, all
 * nullable.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicMediaAttributesDTO constructor(
    val name: String?,
    val artistName: String?,
    val durationInMillis: Long?,
    val artwork: AppleMusicMediaArtworkDTO?,
    val previews: List<AppleMusicTrackPreviewDTO>?,
)
