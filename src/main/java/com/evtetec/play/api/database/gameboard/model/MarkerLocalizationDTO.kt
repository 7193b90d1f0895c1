/*
 * Holds an optional description key, left null when the record lacks one.
 */
package com.evtetec.play.api.database.gameboard.model

data class MarkerLocalizationDTO(
    val descriptionKey: String? = null
) {
    constructor() : this(null)
}
