/*
 * Describes a game board marker whose type is one of the integer constants below; only newGame and
 * isHub can change after construction.
 */
package com.evtetec.play.api.database.gameboard.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class Marker (
    val title: String,
    val key: String,
    val location: String,
    val type: Int,
    val imageName: String? = null,
    val newGameAnimationName: String = "",
    var newGame: Boolean = false,
    var isHub: Boolean = false,
    val description: String = ""
) {

    /**
     * With SOURCE retention, this annotation is dropped at compile time and is not visible at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MarkerType

    companion object {
        const val TYPE_GAME = 0
        const val TYPE_RIDE_COUNT = 1
        const val TYPE_TRIVIA = 2
        const val TYPE_PRE_ENGAGEMENT = 3
    }
}
