/*
 * Holds seven optional AccessEntity values, one per JSON key, and each is null when its key is
 * absent or null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessListEntity(
    val beacon: AccessEntity?,
    val inLocation: AccessEntity?,
    val operatingTime: AccessEntity?,
    val internet: AccessEntity?,
    val wifi: AccessEntity?,
    val bluetoothEnabled: AccessEntity?,
    val locationEnabled: AccessEntity?
)
