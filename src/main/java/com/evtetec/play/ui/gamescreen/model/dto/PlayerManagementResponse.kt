/*
 * Player record with empty-string defaults; isLoggedIn is an integer flag rather than a Boolean.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class PlayerManagementResponse(
    val name: String = "",
    val type: String = "",
    val identifier: String = "",
    val swid: String = "",
    val avatar: String? = null,
    val isLoggedIn: Int = LOGGED_IN_FALSE,
) {

    companion object {
        /**
         * Flag values for isLoggedIn.
         */
        const val LOGGED_IN_FALSE = 0
        const val LOGGED_IN_TRUE = 1
    }
}
