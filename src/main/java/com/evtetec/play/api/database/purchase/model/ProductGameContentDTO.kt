/*
 * Holds one game content entry as read from the database, with the stored key "name" mapped onto
 * nameTextKey.
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.FieldAnnotation
import app.database.events.KeyedEntity
import com.google.firebase.database.PropertyName

data class ProductGameContentDTO(
    override var key: String = "",
    @FieldAnnotation val gameReference: String? = null,
    @PropertyName("name") @get:PropertyName("name") val nameTextKey: String? = null
) : KeyedEntity()
