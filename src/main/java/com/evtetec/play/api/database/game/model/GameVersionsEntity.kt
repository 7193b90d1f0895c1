/*
 * Wraps the current game version record, filled through DatabaseValue mapping.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.DatabaseValue

data class GameVersionsEntity(
    @DatabaseValue val current: GameVersionEntity? = null
)
