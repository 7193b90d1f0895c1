package app.permissions

/**
 * What tracking needs at load time: location services (with permission and hardware) and the
 * Bluetooth permission.
 */
data class PermissionState(
    val servicesEnabled: Boolean,
    val permissionsEnabled: Boolean
)
