/*
 * Holds one button: a required id and states, plus an optional entrypoint and analytics.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonEntity (
    val id: String,
    val states: ButtonStatesEntity,
    val entrypoint: EntryPointEntity?,
    val analytics: ButtonAnalyticsEntity?
)
