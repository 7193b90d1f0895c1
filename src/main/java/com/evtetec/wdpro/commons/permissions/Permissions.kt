package com.evtetec.wdpro.commons.permissions

/**
 * analyticsName is sent as the Permission.type value when an outcome is tracked.
 */
enum class Permissions(val permissionName: String, val analyticsName: String) {

    LOCATION(android.Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_PERMISSION_ANALYTICS),

    CAMERA(android.Manifest.permission.CAMERA, CAMERA_PERMISSION_ANALYTICS),

    STORAGE(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_ANALYTICS),

    ACCOUNTS(android.Manifest.permission.GET_ACCOUNTS, ACCOUNTS_PERMISSION_ANALYTICS);


    companion object {

        /**
         * Provides a [Permissions] instance from the specified permission name.
         *
         * @param name the name of the desired permission.
         * @return the [Permissions] instance that has the specified permission name or `null` if none of
         * the possible values match with the specified permission value.
         */
        fun getPermissionByName(name: String): Permissions? {
            // Returns the first entry with a matching name. Unknown names give null, and
            // processPermissionRequest then skips that permission.
            return values().firstOrNull { it.permissionName == name }
        }
    }
}
