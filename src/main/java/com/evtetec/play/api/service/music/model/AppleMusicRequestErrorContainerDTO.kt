/*
 * Wraps a nullable list of error entries, so both the list and its contents may be absent.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicRequestErrorContainerDTO(val errors : List<AppleMusicRequestErrorDTO>?)
