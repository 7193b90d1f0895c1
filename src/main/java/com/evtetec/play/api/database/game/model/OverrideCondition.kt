/*
 * A GameCondition variant that carries a single override flag.
 */
package com.evtetec.play.api.database.game.model

data class OverrideCondition(val override: Boolean) : GameCondition()
