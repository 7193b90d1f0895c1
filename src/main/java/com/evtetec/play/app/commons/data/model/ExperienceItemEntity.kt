/*
 * Holds one experience item decoded from JSON, with ids linking it to a navigation entry, category
 * and location, an integer index, display assets and texts, and optional nested entities for
 * achievements, self check-in, ride counts, reservations, sponsors and analytics.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires the nine non-null properties (id, states, navigationId,
 * categoryId, locationId, index, icon, backgroundImage, accessibility) and fails parsing if any is
 * absent or null, while nullable properties become null when missing; flow keeps untyped JSON, so
 * its numbers arrive as Double.
 */
@JsonClass(generateAdapter = true)
data class ExperienceItemEntity(
    val id: String,
    val states: ExperienceItemStatesEntity,
    val navigationId: String,
    val categoryId: String,
    val locationId: String,
    val index: Int,
    val animatedHeader: AnimatedHeaderEntity?,
    val staticHeader: AssetEntity?,
    val icon: AssetEntity,
    val playerIcon: AssetEntity?,
    val playerText: String?,
    val atHomeIcon: AssetEntity?,
    val atHomeText: String?,
    val accessList: AccessListEntity?,
    val accessText: String?,
    val achievementGroupButtonTitle: String?,
    val achievementGroupTitle: String?,
    val achievements: List<AchievementEntity>?,
    val backgroundImage: AssetEntity,
    val deepLink: DeeplinkEntity?,
    val recommendationText: String?,
    val newGameEndDate: String?,
    val newContentEndDate: String?,
    val entryPoint: EntryPointEntity?,
    val loginReminder: LoginReminderEntity?,
    val selfCheckInEnabled: Boolean?,
    val viewOnMap: ViewOnMapEntity?,
    val selfCheckInSuccessAlertMessage: AlertMessageEntity?,
    val selfCheckInErrorAlertMessage: AlertMessageEntity?,
    val sponsor: SponsorEntity?,
    val rideCountCentralTextBlock: TextBlockEntity?,
    val rideCountEndTextBlock: TextBlockEntity?,
    val rideCountInitialTextBlock: TextBlockEntity?,
    val isAccessible: Boolean?,
    val analytics: ExperienceAnalyticsEntity?,
    val alternateLocationIds: Map<String, String>?,
    val descriptionImage: AssetEntity?,
    val reservation: ReservationEntity?,
    val flow: Map<String, Any>?,
    val cardBackgroundColor: String?,
    val accessibility: Map<String, String>
)
