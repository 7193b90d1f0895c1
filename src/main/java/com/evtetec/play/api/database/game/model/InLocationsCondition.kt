/*
 * A GameCondition variant that carries a list of location strings.
 */
package com.evtetec.play.api.database.game.model

data class InLocationsCondition(val locations: List<String>) : GameCondition()
