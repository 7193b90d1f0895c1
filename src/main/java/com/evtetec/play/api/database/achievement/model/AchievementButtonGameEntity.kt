/*
 * Nullable game ids for a button, with DataField placed on the backing fields rather than the
 * properties.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.DataField

data class AchievementButtonGameEntity(@field:DataField val locationId: String? = null,
                                       @field:DataField val entryPointId: String? = null)
