/*
 * Holds a player's id, tag, avatar and login state; selected and email can change after
 * construction.
 */
package com.evtetec.play.api.database.player.model

data class Player(
    val id: String,
    val playerTag: String = "",
    val loggedInUser: Boolean = false,
    val avatarUrl: String? = null,
    var selected: Boolean = false,
    var email: String? = "",
    val authenticationEnabled: Boolean = true,
)
