/*
 * Bundles the requestId and command overridden from BasePayload with an untyped data value that
 * may hold any non-null object.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GameDataPayload(
    override val requestId: String,
    override val command: String,
    val data: Any
) : BasePayload
