/*
 * Wraps a nullable list of tracks under a data field.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicMediaTrackContainerDTO(
    val data: List<AppleMusicMediaTrackDTO>?,
)
