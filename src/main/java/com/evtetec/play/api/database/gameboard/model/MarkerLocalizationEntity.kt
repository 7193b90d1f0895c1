/*
 * Holds a marker's optional description key, which stays null when the stored data lacks it.
 */
package com.evtetec.play.api.database.gameboard.model

data class MarkerLocalizationEntity(
    val descriptionKey: String? = null
)
