package com.evtetec.play.api.database.ride.model

import com.evtetec.play.api.database.game.model.GameConfigurationDTO
import com.evtetec.play.api.database.game.model.GameVersionsDTO

import com.shared.data.base.entity.BaseEntity
import com.shared.data.base.annotation.FieldAnnotation
import d.f.e.f.k_2
import d.f.e.f.p

import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. visible
 * starts true; the maps and nested DTOs start null.
 */
data class RideDTO(
    @k_2 override var key: String = "",
    @FieldAnnotation val title: String = "",
    val subtitle: String = "",
    @FieldAnnotation val description: String = "",
    @p("isVisible") @get:p("isVisible") val visible: Boolean = true,
    val orientations: HashMap<String, String>? = null,
    @p("config") @get:p("config") val gameConfiguration: GameConfigurationDTO? = null,
    val version: GameVersionsDTO? = null,
    @FieldAnnotation val locations: HashMap<String, String>? = null
) : BaseEntity()
