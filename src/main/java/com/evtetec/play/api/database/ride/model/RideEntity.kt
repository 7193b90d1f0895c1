/*
 * Maps a ride record stored in Firebase Realtime Database onto a KeyedEntity, with @PropertyName
 * on both getter and field binding visible to the stored isVisible key and gameConfiguration to
 * config.
 */
package com.evtetec.play.api.database.ride.model

import com.evtetec.play.data.mapping.FieldAnnotation
import app.database.events.KeyedEntity
import com.evtetec.play.api.database.game.model.GameConfigurationEntity
import com.evtetec.play.api.database.game.model.GameVersionsEntity
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

data class RideEntity(
        @field:Exclude
        override var key: String = "",
        @field:FieldAnnotation
        val title: String = "",
        val subtitle: String = "",
        @field:FieldAnnotation
        val description: String = "",
        @get:PropertyName("isVisible")
        @field:PropertyName("isVisible")
        val visible: Boolean = true,
        val orientations: HashMap<String, String>? = null,
        @get:PropertyName("config")
        @field:PropertyName("config")
        val gameConfiguration: GameConfigurationEntity? = null,
        val version: GameVersionsEntity? = null,
        @field:FieldAnnotation
        val locations: HashMap<String, String>? = null
) : KeyedEntity()
