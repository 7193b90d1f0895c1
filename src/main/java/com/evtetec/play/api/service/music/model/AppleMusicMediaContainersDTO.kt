/*
 * Wraps a nullable list of media containers under a data field.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicMediaContainersDTO constructor(
    val data: List<AppleMusicMediaContainerDTO>?,
)
