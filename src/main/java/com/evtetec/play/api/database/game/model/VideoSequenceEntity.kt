/*
 * Pairs an optional order number with an optional path; both default to null, so an empty entry is
 * possible.
 */
package com.evtetec.play.api.database.game.model

data class VideoSequenceEntity(val order: Int? = null, val path: String? = null)
