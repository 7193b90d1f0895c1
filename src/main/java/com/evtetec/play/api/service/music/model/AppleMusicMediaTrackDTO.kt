/*
 * Holds one track entry: a nullable id plus its nullable attributes object.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicMediaTrackDTO(val id : String?,
                                   val attributes : AppleMusicMediaAttributesDTO?)
