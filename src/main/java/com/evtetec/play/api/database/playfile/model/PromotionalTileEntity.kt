/*
 * Raw tile record as read, with every field nullable. The DtoField-marked fields are the ones
 * parse requires.
 */
package com.evtetec.play.api.database.playfile.model

import com.evtetec.play.data.mapping.DtoField

data class PromotionalTileEntity internal constructor(
    @field:DtoField val buttonKey: String? = null,
    @field:DtoField val imageName: String? = null,
    val offerId: String? = null,
    val deepLink: String? = null,
    @field:DtoField val order: Int? = null,
    @field:DtoField val titleKey: String? = null
)
