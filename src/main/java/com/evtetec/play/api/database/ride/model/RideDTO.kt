/*
 * Models one ride record in Firebase Realtime Database, nesting game configuration and version
 * data; defaults on every parameter give Kotlin the no-argument constructor Firebase needs to
 * build it.
 */
package com.evtetec.play.api.database.ride.model

import com.evtetec.play.api.database.game.model.GameConfigurationDTO
import com.evtetec.play.api.database.game.model.GameVersionsDTO

import app.database.events.KeyedEntity
import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

import java.util.HashMap

data class RideDTO(
    @Exclude override var key: String = "",
    @FieldAnnotation val title: String = "",
    val subtitle: String = "",
    @FieldAnnotation val description: String = "",
    @PropertyName("isVisible") @get:PropertyName("isVisible") val visible: Boolean = true,
    val orientations: HashMap<String, String>? = null,
    @PropertyName("config") @get:PropertyName("config") val gameConfiguration: GameConfigurationDTO? = null,
    val version: GameVersionsDTO? = null,
    @FieldAnnotation val locations: HashMap<String, String>? = null
) : KeyedEntity()
