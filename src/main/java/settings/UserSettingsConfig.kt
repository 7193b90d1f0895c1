package settings

/**
 * The user's device settings that analytics report.
 */
class UserSettingsConfig(
    val voiceOverEnabled: Boolean,
    val bluetoothEnabled: Boolean,
    val locationServicesEnabled: Boolean,
    val notificationsEnabled: Boolean
)
