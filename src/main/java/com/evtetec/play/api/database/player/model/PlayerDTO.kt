/*
 * Player record whose createdAtMillis defaults to epoch milliseconds at construction; only
 * selected is mutable.
 */
package com.evtetec.play.api.database.player.model

import java.util.Date

data class PlayerDTO(
	val name: String = "",
	val email: String? = null,
	val createdAtMillis: Long = Date().time,
	var selected: Boolean = false,
)
