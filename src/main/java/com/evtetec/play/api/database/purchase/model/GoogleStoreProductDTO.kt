/*
 * Keyed record whose key is tagged as the primary key; productId is read and written under the
 * Firebase property name "id".
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.FieldAnnotation
import app.database.events.KeyedEntity
import com.evtetec.play.data.mapping.PrimaryKey
import com.google.firebase.database.PropertyName

/**
 * Defaults on every field give the no-argument constructor Firebase needs when deserializing.
 */
data class GoogleStoreProductDTO(

    @field:PrimaryKey
    override var key: String = "",

    @field:FieldAnnotation
    @field:PropertyName("id")
    @get:PropertyName("id")
    val productId: String? = null

): KeyedEntity()
