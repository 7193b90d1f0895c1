/*
 * Links a media item to its track container, which may be null.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicMediaRelationshipsDTO constructor(
    val tracks: AppleMusicMediaTrackContainerDTO?,
)
