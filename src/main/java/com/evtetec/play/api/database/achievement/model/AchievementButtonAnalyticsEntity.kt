/*
 * Nullable button analytics fields, all defaulting to null, that AchievementButtonAnalytics.create
 * checks later.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementButtonAnalyticsEntity(val id: String? = null,
                                            val name: String? = null,
                                            val type: String? = null)
