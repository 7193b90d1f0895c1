/*
 * Holds one mutable set of play settings: environment names, proxy address, log level, service
 * timeout, and feature switches, some as plain booleans and some as UserSetting values.
 * No-argument construction gives empty strings, zero numbers, and false for most switches.
 */
package com.evtetec.play.setting.model

/**
 * Because every property is a var, callers can change settings in place. copy() is shallow, so a
 * copied instance shares the same UserSetting objects. The proxy port is kept as a String like the
 * IP, not as a number.
 */
data class PlaySettings(
    var selectedEnvironment: String = "",
    var selectedFirebaseEnvironment: String = "",
    var selectedDclEnvironment: String = "",
    var disableBeaconRequirement: UserSetting = UserSetting(),
    var arPlanesEnabled: Boolean = false,
    var logLevel: Int = 0,
    var serviceTimeout: Int = 0,
    var proxyEnabled: Boolean = false,
    var proxyIp: String = "",
    var proxyPort: String = "",
    var shortNotificationTimer: Boolean = false,
    var showLoginOnFirstTimeUserExperience: UserSetting = UserSetting(),
    var forceGameboardOnAppOpen: UserSetting = UserSetting(),
    var testInGameAchievements: UserSetting = UserSetting(),
    var screenshotsEnabled: Boolean = true,
    var newGameOrContentEnabled: UserSetting = UserSetting(),
    var debugGame: Boolean = false,
    var authenticationEnabled: Boolean = true,
    var allowAchievementsToAnonymousUser: Boolean = false,
    var locateMeEnabled: Boolean = true,
    var beaconScanningEnabled: Boolean = true,
    var gamecardDeepLinkEnabled: Boolean = true,
    var newRelicEnabled: UserSetting = UserSetting(),
    var experiencesAllEnabled: Boolean = false,
    var magicBleEnabled: Boolean = false,
    var gameSurveyEnabled: Boolean = false,
    var realtimeLoggerEnabled: Boolean = false
)
