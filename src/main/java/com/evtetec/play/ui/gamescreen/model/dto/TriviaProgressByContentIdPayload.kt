/*
 * Carries only a contentId beyond the overridden requestId and command; as a plain class it
 * compares by identity.
 */
package com.evtetec.play.ui.gamescreen.model.dto

class TriviaProgressByContentIdPayload(
    override val requestId: String,
    override val command: String,
    val contentId: String
) : BasePayload
