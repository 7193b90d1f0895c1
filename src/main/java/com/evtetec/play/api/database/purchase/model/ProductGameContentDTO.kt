package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.FieldAnnotation
import com.evtetec.play.data.model.BaseDTO
import d.f.e.f.p

/**
 * ProductGameContent.parse accepts this only with a non-blank gameReference.
 */
data class ProductGameContentDTO(
    override var key: String = "",
    @FieldAnnotation val gameReference: String? = null,
    @p("name") @get:p("name") val nameTextKey: String? = null
) : BaseDTO()
