package com.evtetec.play.api.database.purchase.model

import shared.data.store.core.annotation.FieldAnnotation
import shared.data.store.core.entity.BaseEntity
import shared.remote.document.mapping.PrimaryKey
import shared.remote.document.mapping.SerializedName

/**
 * Serialized "id" fills productId, not the primary key; both field and getter carry that name.
 */
data class GoogleStoreProductDTO(

    @field:PrimaryKey
    override var key: String = "",

    @field:FieldAnnotation
    @field:SerializedName("id")
    @get:SerializedName("id")
    val productId: String? = null

): BaseEntity()
