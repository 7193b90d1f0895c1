/*
 * Holds a button's appearance per state; only normal is required.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonStatesEntity (
    val normal: ButtonDataEntity,
    val disabled: ButtonDataEntity?,
    val highlighted: ButtonDataEntity?,
    val selected: ButtonDataEntity?
)
