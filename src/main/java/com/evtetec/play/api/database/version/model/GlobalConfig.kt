/*
 * Holds app-wide switches and settings as one immutable value: mostly Boolean flags, plus a trivia
 * round count, a timeout in seconds, a network name, a nullable stylesheet URL, a String-to-String
 * map and two nullable database URLs.
 */
package com.evtetec.play.api.database.version.model

/**
 * Every property has a default, so GlobalConfig() with no arguments is a complete configuration.
 * As a data class, changed settings come from copy() rather than mutation, and equality compares
 * every field. Only the two database URLs default to null.
 */
data class GlobalConfig(
  val ssoEnabled: Boolean = true,
  val newGameOrContentEnabled: Boolean = true,
  val newRelicEnabled: Boolean = true,
  val magicBleEnabled: Boolean = false,
  val magicBleEnabledChildAccount: Boolean = false,
  val oneIDAccountSettingsEnabled: Boolean = false,
  val lightBoxCssOverride: String? = "https://assets.app.example/platformAssets/oneID/hyperion/styles/hyperion.css",
  val newPinMessageEnabled: Boolean = false,
  val promotionalContentForPlayfileEnabled: Boolean = false,
  val gameContentUpdateEnabled: Boolean = true,
  val rideCountLocalAchievementNotificationEnabled: Boolean = false,
  val gameNearbyLocalNotificationEnabled: Boolean = false,
  val adobeGriffonEnabled: Boolean = false,
  val brazePushNotificationEnabled: Boolean = true,
  val locationMonitorEnabled: Boolean = true,
  val activitiesEnabled: Boolean = false,
  val activitiesLandUIEnabled: Boolean = false,
  val activitiesAttractionsGraphEnabled: Boolean = true,
  val activitiesEntertainmentGraphEnabled: Boolean = true,
  val activitiesDiningGraphEnabled: Boolean = true,
  val triviaNumberOfRounds: Int = 10,
  val analyticsEnabled: Boolean = true,
  val analyticsAnonymousUserEnabled: Boolean = true,
  val showMerchPinMessage: Boolean = true,
  val showNewPinMessage: Boolean = true,
  val magicBleOffPropertyTimeoutSeconds: Long = 10L,
  val playAtHomeEnabled: Boolean = true,
  val dclGuestSsid: String = "DCL-GUEST",
  val analyticsExcludedCharacters: Map<String, String> = mapOf("character 1" to ":"),
  val gedbDatabaseUrl: String? = null,
  val territoryWarDatabaseUrl: String? = null,
)
