/*
 * Pairs one media item's id with its attributes and related tracks, all nullable.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicMediaContainerDTO constructor(
    val id: String?,
    val attributes: AppleMusicMediaAttributesDTO?,
    val relationships: AppleMusicMediaRelationshipsDTO?,
)
