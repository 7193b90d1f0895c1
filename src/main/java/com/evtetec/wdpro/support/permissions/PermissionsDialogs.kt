package com.evtetec.wdpro.support.permissions

import com.evtetec.wdpro.commons.permissions.Permissions

/**
 * Used to show dialog messages when permission is denied permanently
 *
 * @property permissionsDialogs contains all permissions dialogs messages (optional)
 * @property defaultPermissionsDialog contains permissions dialogs messages used by default in all permissions (optional)
 * @property shouldShowDefaultDialog flag to tell if default dialog should be shown on deniedPermanently (optional)
 * */
class PermissionsDialogs(
    private val permissionsDialogs: MutableMap<String, PermissionDialogConfig> = mutableMapOf(),
    private val defaultPermissionsDialog: MutableMap<String, PermissionDialogConfig> = mutableMapOf(),
    val shouldShowDefaultDialog: Boolean = true
) {
    /**
     * Add dialog messages for certain permission, using a [Permissions]
     * @param permission   permission which the dialog messages will be shown
     * @param config       dialog messages to be shown with configuration
     */
    fun addDialogForPermission(permission: Permissions, config: PermissionDialogConfig) {
        // Entries are keyed by permissionName. Adding again for the same name replaces the earlier
        // config.
        permissionsDialogs[permission.permissionName] = config
    }

    /**
     * Add default dialog messages for certain permission
     * @param permission   permission which the dialog messages will be shown
     * @param config       dialog messages to be shown with configuration
     */
    fun addDefaultDialogForPermission(permission: Permissions, config: PermissionDialogConfig) {
        // This is the map that ProcessPermissionActions consults on permanent denial.
        defaultPermissionsDialog[permission.permissionName] = config
    }

    /**
     * Retrieve message dialog for given permission
     * @return [PermissionDialogConfig] if found its associated dialog, null otherwise
     */
    fun getDialogForPermission(permission: Permissions): PermissionDialogConfig? {
        // Returns null when no config was registered for this permission name.
        return permissionsDialogs[permission.permissionName]
    }

    /**
     * Retrieve default message dialog for given permission
     * @return [PermissionDialogConfig] if found its associated dialog, null otherwise
     */
    fun getDefaultDialogForPermission(permission: Permissions): PermissionDialogConfig? {
        return defaultPermissionsDialog[permission.permissionName]
    }
}
