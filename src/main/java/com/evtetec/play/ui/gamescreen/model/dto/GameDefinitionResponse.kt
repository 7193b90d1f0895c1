/*
 * Holds a game title and identifier; each is nullable and has a default when a constructor call
 * omits it.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class GameDefinitionResponse(
    val title: String? = "",
    val identifier: String? = ""
)
