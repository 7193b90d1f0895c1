/*
 * Models a ride as an Experience, overriding the shared experience members and adding locationId,
 * resortId, endTime, active and achievementRequirementsEnabled.
 */
package com.evtetec.play.api.database.ride.model

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.deeplink.model.DeepLink
import com.evtetec.play.api.database.game.model.Experience
import com.evtetec.play.api.database.game.model.GameHeader
import com.evtetec.play.api.database.game.model.GameVersion

/**
 * resortId and achievementRequirementsEnabled are var constructor properties, so changing them
 * also changes equals and hashCode; achievementRequirementsEnabled has no default and must always
 * be passed.
 */
data class Ride(
    override val key: String,
    val locationId: String,
    override val title: String,
    override val description: String,
    override val backgroundColor: String? = null,
    override val heroImage: String? = null,
    override val header: GameHeader? = null,
    override val locationDescription: String? = null,
    override val version: GameVersion? = null,
    override val achievements: List<Achievement>? = null,
    override val deepLink: DeepLink? = null,
    override val navigationBarColor: String? = null,
    override val cellularRecommended: Boolean = false,
    override val gameAccessible: Boolean = true,
    var resortId: String? = null,
    var achievementRequirementsEnabled: Boolean,
    val endTime: Long? = null,
    val active: Boolean = false
) : Experience()
