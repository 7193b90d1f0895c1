/*
 * Player record whose createdAtMillis defaults to the clock time at construction, in epoch
 * milliseconds.
 */
package com.evtetec.play.api.database.player.model

import java.util.Date

data class PlayerEntity(
    val name: String = "",
    val email: String? = null,
    val createdAtMillis: Long = Date().time,
    var selected: Boolean = false
 )
