/*
 * Wraps any non-null response payload in a single data property.
 */
package com.evtetec.play.app.commons.game

data class GameDataResponse(
    val data: Any
)
