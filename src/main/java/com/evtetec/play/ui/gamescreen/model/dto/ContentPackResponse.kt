/*
 * Holds a content pack's identifier and whether that pack is unlocked.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ContentPackResponse(val identifier: String, val isUnlocked: Boolean)
